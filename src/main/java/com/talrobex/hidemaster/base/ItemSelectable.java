/*
 * Selection contract keyed by item, for lists that track which items are chosen.
 */
package com.talrobex.hidemaster.base;

/**
 * 可选item
 */
public interface ItemSelectable<K> {
    void select(K item);

    void setSelected(K item, boolean selected);

    boolean isSelected(K item);
}
