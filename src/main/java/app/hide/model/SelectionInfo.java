/*
 * A plain holder for one entry: its title, thumbnail path, mime type, path, folder and an int
 * mode. isSingleMode reports whether the mode is exactly 1.
 */
package app.hide.model;

/** greenDAO entity. */
public class SelectionInfo {
    /**
     * Boxed Long, so it can be null before the entry has an id.
     */
    private Long id;
    private String title;
    private String thumbPath;
    private String mimeType;
    private String path;
    /**
     * Primitive int, so a new instance starts at 0 and isSingleMode is false.
     */
    private int selectMode;
    private String folder;

    public SelectionInfo() {
    }

    /**
     * The arguments follow the field order, with the mode sixth and the folder last.
     */
    public SelectionInfo(Long id, String title, String thumbPath, String mimeType, String path, int selectMode, String folder) {
        this.id = id;
        this.title = title;
        this.thumbPath = thumbPath;
        this.mimeType = mimeType;
        this.path = path;
        this.selectMode = selectMode;
        this.folder = folder;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumbPath() { return thumbPath; }
    public void setThumbPath(String thumbPath) { this.thumbPath = thumbPath; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public int getSelectMode() { return selectMode; }
    public void setSelectMode(int selectMode) { this.selectMode = selectMode; }
    public String getFolder() { return folder; }
    public void setFolder(String folder) { this.folder = folder; }

    /** Rules of a single-page web app (web app type 1). */
    public boolean isSingleMode() {
        // True only for 1; any other value, such as 0 or 2, gives false.
        return selectMode == 1;
    }
}
