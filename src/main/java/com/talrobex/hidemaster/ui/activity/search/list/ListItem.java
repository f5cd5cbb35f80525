/*
 * Base type for entries held by ItemList, which names each entry by its display name.
 */
package com.talrobex.hidemaster.ui.activity.search.list;

public abstract class ListItem {

    public abstract String getDisplayName();
}
