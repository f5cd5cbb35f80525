/*
 * Returns the note list to browsing mode: it hides the select-all box and delete bar, shows the
 * add button and restores the plain title. It then clears the edit and checked flags on every note
 * and hands the list back to the adapter.
 */
package com.talrobex.hidemaster.ui.activity.note.presenter;

import android.view.View;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.note.NoteListActivity;

import app.hide.model.SelectableItem;

import java.util.List;

public class NoteNormalMode implements NoteModeStrategy {
    private NoteListActivity activity;

    public NoteNormalMode(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply() {
        activity.selectAllCheck.setVisibility(View.GONE);
        activity.selectAllCheck.setChecked(false);
        activity.addButton.setVisibility(View.VISIBLE);
        activity.bottomDelContainer.setVisibility(View.GONE);
        activity.titleView3.setText(activity.getString(R.string.Note));
        exitEditMode();
    }

    private void exitEditMode() {
        List<SelectableItem> dataSet = activity.adapter.getNotes();
        // A null or empty list skips the adapter refresh, but the empty state is still updated.
        if (dataSet != null && !dataSet.isEmpty()) {
            for (SelectableItem info : dataSet) {
                info.isEditMode = false;
                info.isChecked = false;
            }
            activity.adapter.setNotes(dataSet);
        }

        activity.updateEmptyState();
    }
}
