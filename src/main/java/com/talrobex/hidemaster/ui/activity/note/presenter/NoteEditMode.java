/*
 * Switches the note list into selection mode: it shows the select-all box and delete bar, hides
 * the add button, and titles the list with the checked-note count. It then marks every note
 * editable and unchecked and hands the list back to the adapter. NoteNormalMode reverses each of
 * these steps.
 */
package com.talrobex.hidemaster.ui.activity.note.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.note.NoteListActivity;

import app.hide.model.SelectableItem;

import java.util.List;

public class NoteEditMode implements NoteModeStrategy {
    @NonNull
    private NoteListActivity activity;

    public NoteEditMode(@NonNull NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply() {
        activity.selectAllCheck.setVisibility(View.VISIBLE);
        activity.selectAllCheck.setChecked(false);
        activity.addButton.setVisibility(View.GONE);
        activity.bottomDelContainer.setVisibility(View.VISIBLE);

        // The count is read before enterEditMode clears the checks, so it reflects selections made
        // before the switch.
        activity.titleView3.setText(String.format(activity.getString(R.string.note_list_edit_title_format), activity.getString(R.string.Note), activity.adapter.getCheckedNotes().size()));
        enterEditMode();
    }


    private void enterEditMode() {
        List<SelectableItem> dataSet = activity.adapter.getNotes();

        if (dataSet != null && !dataSet.isEmpty()) {
            for (SelectableItem info : dataSet) {
                info.isEditMode = true;
                info.isChecked = false;
            }
            activity.adapter.setNotes(dataSet);
        }

        activity.setDeleteEnabled(false);

        activity.updateEmptyState();

    }



}
