/*
 * Walks the notes feature from the main screen's tile: it opens the list, creates a note through
 * the editor's back-press save dialog, edits it with the done button, then deletes it in edit
 * mode. At each step it checks both the list adapter and the rows stored by ExternalDbManager.
 * Started activities are not run automatically, so every started intent is taken from the shadow
 * and built by hand, and the editor's result is fed back with receiveResult. A second test checks
 * that the editor cuts a 120-character stored title to 100.
 */
package com.talrobex.hidemaster.ui.activity.note;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.db.ExternalDbManager;
import app.hide.model.SelectableItem;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Notes, opened from the main screen's tile: create (save on back), edit (done), list and multi-delete, as a person does from the list. */
@RunWith(RobolectricTestRunner.class)
public class NoteScreensTest {
    /**
     * Up to 200 rounds of a 10 ms sleep followed by a main-looper idle, about two seconds, before
     * the condition must hold.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Idles, then lays the RecyclerView out at exactly 1080x1920 (1 << 30 is MeasureSpec.EXACTLY)
     * so row i is attached; returns null when fewer rows are attached.
     */
    static android.view.View row(RecyclerView rv, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, 1 << 30), android.view.View.MeasureSpec.makeMeasureSpec(1920, 1 << 30));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    static List<SelectableItem> stored() {
        return ExternalDbManager.getInstance().getSession().getAll();
    }

    /**
     * Builds the editor from the list's last started intent, sets the title from a string resource
     * unless the id is 0, which keeps the loaded title, and sets the content.
     */
    private NoteEditActivity editor(Activity list, int title, String content) {
        Intent open = shadowOf(list).getNextStartedActivity();
        NoteEditActivity edit = Robolectric.buildActivity(NoteEditActivity.class, open).setup().get();
        if (title != 0) ((EditText) edit.findViewById(R.id.title_edit)).setText(edit.getString(title));
        ((EditText) edit.findViewById(R.id.content_edit)).setText(content);
        return edit;
    }

    @Test
    public void createEditDeleteNotes() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        // The static lastClick of ClickGuard is moved far into the past through reflection so the
        // first tap here is not dropped as too soon after an earlier one.
        java.lang.reflect.Field last = com.talrobex.hidemaster.util.ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2); // the last click of an earlier test (same process, reset clock)
        Context app = RuntimeEnvironment.getApplication(); // all-files access granted
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.mainFileRecycler);
        row(tiles, 4).performClick(); // the Notes tile
        NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Starts from an empty list and database; the counts below rely on no note being stored
        // yet.
        await(() -> list.adapter.getItemCount() == 0 && stored().isEmpty());

        list.findViewById(R.id.note_add).performClick();
        NoteEditActivity edit = editor(list, R.string.Note, "milk");
        edit.onBackPressed();
        // Back on an edited note opens a dialog, and its save button writes the note and finishes
        // the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        await(edit::isFinishing);
        assertEquals("milk", stored().get(0).content);
        // Hands the editor's result back to the list so it reloads and shows one row.
        shadowOf(list).receiveResult(new Intent(edit.getIntent()), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        await(() -> list.adapter.getItemCount() == 1);

        RecyclerView rv = list.findViewById(R.id.note_list);
        row(rv, 0).performClick();
        // Title id 0 leaves the loaded title as it is and only the content changes; the count
        // staying at one shows the edit updates the note rather than adding one.
        edit = editor(list, 0, "bread");
        edit.findViewById(R.id.note_done).performClick();
        NoteEditActivity e2 = edit;
        await(e2::isFinishing);
        assertEquals(1, stored().size());
        assertEquals("bread", stored().get(0).content);

        // The long click enters edit mode and the tap that follows selects that row for deletion.
        row(rv, 0).performLongClick();
        row(rv, 0).performClick();
        assertTrue(list.isEditMode);
        list.findViewById(R.id.note_bottom_del_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(() -> stored().isEmpty() && !list.isEditMode);
        com.talrobex.hidemaster.work.helper.event.EventCenter.getInstance().unregisterAll(); // as the main screen's onDestroy
    }

    @Test
    public void longStoredTitleIsCut() {
        SelectableItem note = new SelectableItem();
        // A fresh char array holds 120 null chars, which replace turns into 120 letters.
        note.title = new String(new char[120]).replace('\0', 'a');
        note.content = "x";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NoteEditActivity.class).putExtra("note_obj", note);
        NoteEditActivity edit = Robolectric.buildActivity(NoteEditActivity.class, open).setup().get();
        assertEquals(100, ((EditText) edit.findViewById(R.id.title_edit)).getText().length());
    }
}
