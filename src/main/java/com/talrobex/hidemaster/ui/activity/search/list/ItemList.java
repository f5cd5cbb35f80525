/*
 * Titled, typed list of ListItem entries that copies the given items and answers out-of-range
 * position lookups with null.
 */
package com.talrobex.hidemaster.ui.activity.search.list;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    private final List<ListItem> items = new ArrayList<>();
    private int type;
    private String title;

    /**
     * A null items argument gives an empty list; the entries are copied, so later changes to the
     * caller's list do not show up here.
     */
    public ItemList(List<? extends ListItem> items, int type, String title) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.type = type;
        this.title = title;
    }


    public ListItem getItem(int position) {

        // Negative positions or ones at or past size() return null instead of throwing; with 3
        // items, position 3 gives null.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    public String getTitle() {
        return title;
    }

    public int size() {
        return items.size();
    }

    public String getItemName(int position) {

        return (position >= 0 && position < items.size()) ? items.get(position).getDisplayName() : null;

    }

    public void removeItem(ListItem item) {
        if (item == null) return;
        // Removes only the first equal entry and ignores a null item.
        items.remove(item);
    }


    public static class ItemType {
        public static final int TYPE_FIRST = 0;
        public static final int TYPE_SECOND = 1;
    }

    public int getType() {
        return type;
    }


}
