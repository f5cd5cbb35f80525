package com.talrobex.hidemaster.base;

/** Keeps which rows (by key) are selected. */
public interface SelectionHolder<K> {
    void setSelected(K key, boolean selected);

    void toggleSelection(K key);

    boolean isSelected(K key);
}
