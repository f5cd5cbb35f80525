/*
 * A plain holder for one hidden file's record: its current, original and delete paths, its name,
 * suffix, mime type, size and update time. Every field has a getter and a setter, and there is an
 * extra currentFileDir field that the full constructor does not take.
 */
package app.hide.model;

/** A file hidden by the first version of the app (greenDAO table FILE_HIDE_INFO). */
public class FileHideInfo {
    /**
     * Boxed Long, so it can be null before the record has an id.
     */
    private Long id;
    private String currentFilePath;
    private String originalFilePath;
    private String deleteFilePath;
    private String fileName;
    private String fileSuffix;
    private String dataMimeType;
    /**
     * Primitive longs, so size and updateTime read 0 until set.
     */
    private long size;
    private long updateTime;
    /**
     * Not among the constructor arguments; it stays null until setCurrentFileDir is called.
     */
    private String currentFileDir;

    public FileHideInfo() {
    }

    /**
     * Takes nine values in field order, ending at updateTime; currentFileDir is left null.
     */
    public FileHideInfo(Long id, String currentFilePath, String originalFilePath, String deleteFilePath, String fileName,
                        String fileSuffix, String dataMimeType, long size, long updateTime) {
        this.id = id;
        this.currentFilePath = currentFilePath;
        this.originalFilePath = originalFilePath;
        this.deleteFilePath = deleteFilePath;
        this.fileName = fileName;
        this.fileSuffix = fileSuffix;
        this.dataMimeType = dataMimeType;
        this.size = size;
        this.updateTime = updateTime;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getCurrentFilePath() { return currentFilePath; }

    public void setCurrentFilePath(String currentFilePath) { this.currentFilePath = currentFilePath; }

    public String getOriginalFilePath() { return originalFilePath; }

    public void setOriginalFilePath(String originalFilePath) { this.originalFilePath = originalFilePath; }

    public String getDeleteFilePath() { return deleteFilePath; }

    public void setDeleteFilePath(String deleteFilePath) { this.deleteFilePath = deleteFilePath; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getFileSuffix() { return fileSuffix; }

    public void setFileSuffix(String fileSuffix) { this.fileSuffix = fileSuffix; }

    public String getDataMimeType() { return dataMimeType; }

    public void setDataMimeType(String dataMimeType) { this.dataMimeType = dataMimeType; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public long getUpdateTime() { return updateTime; }

    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }

    public String getCurrentFileDir() { return currentFileDir; }

    public void setCurrentFileDir(String currentFileDir) { this.currentFileDir = currentFileDir; }
}
