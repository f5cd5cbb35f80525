/*
 * Receives media a page just checked or unchecked, plus the new state.
 */
package com.talrobex.hidemaster.ui.activity.importfile;

import com.talrobex.hidemaster.model.Media;

import java.util.List;

public interface SelectionListener {

    void onItemsSelected(boolean selected, List<? extends Media> mediaList);

}
