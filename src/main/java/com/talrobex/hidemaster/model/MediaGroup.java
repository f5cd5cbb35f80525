/*
 * Expandable group of media items that also tracks which item ids are checked. Checks are kept by
 * id rather than by position, so they survive reordering. toggleChecked switches between all and
 * none, based on isAllChecked.
 */
package com.talrobex.hidemaster.model;

import com.talrobex.hidemaster.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** Media grouped by artist (1) or album (2), with the ids of the checked ones. */
public class MediaGroup<T extends Media> extends ExpandableGroup<T> {
    private final int groupType;
    private final Set<Long> checked = new HashSet<>();

    public MediaGroup(String title, int groupType) {
        super(title, new ArrayList<>());
        this.groupType = groupType;
    }

    /**
     * Appends to the group's own item list, which the constructor starts empty.
     */
    public void add(T media) {
        getItems().add(media);
    }

    public int getIcon() {
        return R.drawable.ic_small_music;
    }

    public boolean isChecked(long id) {
        return checked.contains(id);
    }

    public void setChecked(long id, boolean isChecked) {
        if (isChecked) checked.add(id);
        else checked.remove(id);
    }

    public boolean isAllChecked() {
        // Compares counts only. An empty group is never all checked, so toggling it calls
        // checkAll, which adds nothing.
        return !getItems().isEmpty() && checked.size() == getItems().size();
    }

    public void checkAll() {
        for (T media : getItems()) checked.add(media.id);
    }

    public void uncheckAll() {
        checked.clear();
    }

    public void toggleChecked() {
        if (isAllChecked()) uncheckAll();
        else checkAll();
    }
}
