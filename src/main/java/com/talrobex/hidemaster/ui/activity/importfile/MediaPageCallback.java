/*
 * Calls the pager activity makes on page fragments to reload data, mirror selection, select all
 * and count checks.
 */
package com.talrobex.hidemaster.ui.activity.importfile;

import com.talrobex.hidemaster.model.Media;

import java.util.List;

public interface MediaPageCallback {

    void reload();

    void reloadIfEmpty();

    void onSelectionChanged(List<Media> selection, boolean all);

    void setAllSelected(boolean all);

    int getSelectedCount();

}
