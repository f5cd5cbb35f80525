/*
 * Holds an id, a key and a url; the id is a boxed Long, so it can stay null.
 */
package app.hide.data.model;

/** greenDAO entity. */
public class WebKeyItem {
    private Long id;
    private String key;
    private String url;

    public WebKeyItem() {
    }

    public WebKeyItem(Long id, String key, String url) {
        this.id = id;
        this.key = key;
        this.url = url;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
