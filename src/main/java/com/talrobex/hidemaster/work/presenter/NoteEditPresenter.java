/*
 * Saves or deletes the note being edited by reading fields directly from the NoteEditActivity
 * passed in, and hands storage to the NoteCallbacks.Holder singleton, which reports back through
 * the callback. If the activity is not a NoteEditActivity, both methods return without calling the
 * callback. countWidth measures text where non-ASCII characters count double.
 */
package com.talrobex.hidemaster.work.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.ui.activity.note.NoteEditActivity;
import com.talrobex.hidemaster.util.NoteCallbacks;
import com.talrobex.hidemaster.work.contract.ProgressContract;

import app.hide.model.SelectableItem;

public class NoteEditPresenter extends BasePresenter<ProgressContract.View2> implements ProgressContract.Presenter {

    private Activity activity;

    public NoteEditPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns without calling the callback when the activity has no note loaded.
     */
    public void deleteNote(NoteCallbacks.NoteBoolCallback callback) {
        if (activity == null || !(activity instanceof NoteEditActivity)) {
            return;
        }
        NoteEditActivity noteEditActivity = (NoteEditActivity) activity;
        if (noteEditActivity.note == null) {
            return;
        }
        NoteCallbacks.Holder.getInstance().deleteNote(noteEditActivity.note, callback);
    }

    public void saveNote(NoteCallbacks.NoteBoolCallback callback) {
        if (activity == null || !(activity instanceof NoteEditActivity)) {
            return;
        }

        NoteEditActivity noteEditActivity = (NoteEditActivity) activity;
        // A missing note means a new SelectableItem is built and added; otherwise the existing
        // note is changed in place and then updated.
        boolean isNew = noteEditActivity.note == null;
        SelectableItem selectableItem = isNew ? new SelectableItem() : noteEditActivity.note;
        Editable title = noteEditActivity.titleEdit.getText();
        // An empty title is replaced by the new_note string resource.
        selectableItem.title = TextUtils.isEmpty(title) ? activity.getString(R.string.new_note) : title.toString();
        selectableItem.content = noteEditActivity.contentEdit.getText().toString();
        // The date is reset to the current time on every save, for new and existing notes alike.
        selectableItem.date = System.currentTimeMillis();

        NoteCallbacks holder = NoteCallbacks.Holder.getInstance();
        if (isNew) {
            holder.addNote(selectableItem, callback);
        } else {
            holder.updateNote(selectableItem, callback);
        }
    }

    // 计算字符长度（ASCII 字符计 1，其他字符计 2）
    public int countWidth(CharSequence text) {
        // Only chars 1 to 126 count as 1; char 0, 127 and every other char count as 2. A character
        // outside the Basic Multilingual Plane is two chars in Java and so counts as 4. Example:
        // "ab中" gives 1+1+2 = 4.
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 0 && c < 127) {
                width += 1; // ASCII 字符宽度为1
            } else {
                width += 2; // 非 ASCII 字符宽度为2
            }
        }
        return width;
    }

}
