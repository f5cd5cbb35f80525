/*
 * Strategy for one note-list display mode, applied in one call.
 */
package com.talrobex.hidemaster.ui.activity.note.presenter;

public interface NoteModeStrategy {

    void apply();


}
