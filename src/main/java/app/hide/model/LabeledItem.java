/*
 * A list entry with an id and a name; its display name is the name.
 */
package app.hide.model;

import com.talrobex.hidemaster.ui.activity.search.list.ListItem;

/** greenDAO entity. */
public class LabeledItem extends ListItem {
    private Long id;
    private String name;

    public LabeledItem() {
    }

    public LabeledItem(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public String getDisplayName() {
        // A null name gives a null display name.
        return name;
    }
}
