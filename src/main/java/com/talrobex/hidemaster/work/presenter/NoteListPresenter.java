/*
 * Connects NoteListActivity to the NoteCallbacks singleton. It registers item and list callbacks,
 * applies select-all or select-none to the adapter and refreshes the activity's empty state,
 * delete button and title count. It also deletes the checked notes through that singleton.
 */
package com.talrobex.hidemaster.work.presenter;

import android.app.Activity;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.ui.activity.note.NoteListActivity;
import com.talrobex.hidemaster.util.NoteCallbacks;
import com.talrobex.hidemaster.work.contract.ErrorContract;

import app.hide.model.SelectableItem;

import java.util.List;

public class NoteListPresenter extends BasePresenter<ErrorContract.View2> implements ErrorContract.Presenter {

    private Activity activity;

    public NoteListPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Both register overloads add to the same singleton holder.
     */
    public void registerItemCallback(NoteCallbacks.NoteItemCallback callback) {
        NoteCallbacks.Holder.getInstance().register(callback);
    }

    public void registerListCallback(NoteCallbacks.NoteListCallback callback) {
        NoteCallbacks.Holder.getInstance().register(callback);
    }

    /**
     * Sets every note's flag, then hands the same list back to the adapter so it redraws. The
     * delete button follows the checked argument, and the title shows the number of checked notes,
     * e.g. 3 when three notes are all checked and 0 after clearing.
     */
    public void setAllChecked(boolean checked) {
        List<SelectableItem> selectableItems = ((NoteListActivity) activity).adapter.getNotes();
        for (SelectableItem selectableItem : selectableItems) {
            selectableItem.isChecked = checked;
        }
        ((NoteListActivity) activity).adapter.setNotes(selectableItems);
        ((NoteListActivity) activity).updateEmptyState();
        ((NoteListActivity) activity).setDeleteEnabled(checked);
        ((NoteListActivity) activity).titleView3.setText(String.format(activity.getString(R.string.note_list_edit_title_format),
                activity.getString(R.string.Note), ((NoteListActivity) activity).adapter.getCheckedNotes().size()));
    }

    /**
     * Returns without calling the callback when the activity is not a NoteListActivity, the
     * adapter is null or no note is checked.
     */
    public void deleteChecked(NoteCallbacks.NoteBoolCallback callback) {
        if (activity == null || !(activity instanceof NoteListActivity)) {
            return;
        }
        NoteListActivity noteListActivity = (NoteListActivity) activity;
        if (noteListActivity.adapter == null || noteListActivity.adapter.getCheckedNotes() == null
                || noteListActivity.adapter.getCheckedNotes().isEmpty()) {
            return;
        }
        // Passes the adapter's current checked notes; the callback reports the result.
        NoteCallbacks.Holder.getInstance().deleteNotes(noteListActivity.adapter.getCheckedNotes(), callback);
    }

}
