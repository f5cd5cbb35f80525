/*
 * Holds one titled group of download-history items for an expandable list, together with a
 * selection map keyed by each item's id. Selection stays tied to ids, so it survives reordering
 * with moveChild or insertion with addChild. getChild, moveChild and addChild read or edit the
 * ExpandableGroup item list passed to the constructor, in place. The selection calls only touch
 * the map.
 */
package com.talrobex.hidemaster.download.data;

import com.talrobex.hidemaster.base.SelectionHolder;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.video.cap.download.contentprovider.DownloadHistory;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryGroup extends ExpandableGroup<DownloadHistory> implements SelectionHolder<String> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;

    // selection state, keyed by the download history key
    private Map<String, Boolean> selections = new HashMap<>();
    /**
     * Meant to hold TYPE_HEADER or TYPE_CHILD as passed by the caller, but nothing here checks the
     * value.
     */
    private int type;

    public HistoryGroup(int type, String title, List<DownloadHistory> list) {
        super(title, list);
        this.type = type;
    }

    public void unselect(String obj) {
        if (selections == null) return;
        selections.remove(obj);
    }

    @Override
    public void setSelected(String obj, boolean select) {
        selections.put(obj, select);
    }

    @Override
    public void toggleSelection(String obj) {
        setSelected(obj, !isSelected(obj));
    }

    @Override
    public boolean isSelected(String obj) {
        Boolean o = selections.get(obj);
        if (o == null) {
            return false;
        }
        return o;
    }

    public void selectAll() {
        List<DownloadHistory> list = getItems();
        // Clearing first drops ids of items no longer in the list, so afterwards the map holds
        // exactly the current items, each set to true.
        selections.clear();
        if (list != null) {
            for (DownloadHistory o : list) {
                selections.put(o.getId(), true);
            }
        }
    }

    public void deselectAll() {
        selections.clear();
    }

    public int getType() {
        return type;
    }

    /**
     * Entries stored as false stay in the map, so the map's size is not the count. For example,
     * toggling A on and then off leaves {A=false}, and this returns 0.
     */
    public int getSelectedCount() {
        int selectedCount = 0;
        Collection<Boolean> values = selections.values();
        for (Boolean value : values) {
            if (value) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    public int getItemCount() {
        return getItems() == null ? 0 : getItems().size();
    }

    public DownloadHistory getChild(int index) {
        List<DownloadHistory> items = getItems();
        if (items == null || items.isEmpty()) {
            return null;
        }
        // An out-of-range index returns null instead of throwing, so callers must null-check the
        // result.
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public void moveChild(int fromPosition, int toPosition) {
        List items = getItems();
        // Both positions must be below the size, or nothing moves. For example, [a,b,c] moved from
        // 0 to 2 removes a, giving [b,c], then inserts at 2, giving [b,c,a].
        int max = Math.max(fromPosition, toPosition);
        if (items != null && items.size() > max) {
            Object from = items.remove(fromPosition);
            items.add(toPosition, from);
        }
    }

    public void addChild(int index, DownloadHistory downloadHistory) {
        List<DownloadHistory> downloadHistories = getItems();
        if(downloadHistories != null){
            // List.add throws IndexOutOfBoundsException unless index lies between 0 and the
            // current size.
            downloadHistories.add(index, downloadHistory);
        }
    }
}
