/*
 * A plain holder for a bookmark's id, name, icon path, url and update time. Serializable, so an
 * instance can be put into a Bundle or an Intent extra.
 */
package app.hide.model;

import java.io.Serializable;

/** A browser bookmark (table BOOK_MARKS_INFO); iconUrl is the saved favicon file. */
public class BookmarkInfo implements Serializable {
    /**
     * Boxed Long, so a new bookmark can have no id yet.
     */
    private Long id;
    private String name;
    private String iconUrl;
    private String url;
    /**
     * Primitive, so it reads 0 until set.
     */
    private long updateTime;

    public BookmarkInfo() {
    }

    /**
     * The arguments come in the same order as the fields.
     */
    public BookmarkInfo(Long id, String name, String iconUrl, String url, long updateTime) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
        this.updateTime = updateTime;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
