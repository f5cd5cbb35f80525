/*
 * A list entry with an id, a name and a timestamp; it displays its name.
 */
package app.hide.model;

import com.talrobex.hidemaster.ui.activity.search.list.ListItem;

/** greenDAO entity. */
public class TimedItem extends ListItem {
    private Long id;
    private String name;
    /**
     * Primitive long, so it reads 0 until set; no unit is fixed here.
     */
    private long timeStamp;

    public TimedItem() {
    }

    public TimedItem(Long id, String name, long timeStamp) {
        this.id = id;
        this.name = name;
        this.timeStamp = timeStamp;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }

    @Override
    public String getDisplayName() {
        // A null name gives a null display name.
        return name;
    }
}
