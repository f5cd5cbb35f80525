/*
 * Album-screen tests, plus helpers that FileEngineTest also uses. The open helper builds the album
 * screen for a folder, pick long-presses the first row and taps a bottom-bar button, and confirm
 * clicks the dialog's confirm and runs the operation service in-line. The openBinFromMainMenu
 * helper reaches the recycle bin through MainActivity's toolbar. Each test hides its own photos,
 * but the vault persists across tests in the process, so counts are taken per album name, and
 * tearDown pushes the click guard's static last-tap time far back before the next test.
 */
package com.talrobex.hidemaster.ui.activity.operation;

import static com.talrobex.hidemaster.rebuild.hidefile.HiddenFileActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.operation.service.OperationIntentService;
import com.talrobex.hidemaster.util.ClickGuard;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** J4: an album's content: unhide, move to another album, import into it from its "+", delete to the bin (with its message), restore from the bin (main menu). */
@RunWith(RobolectricTestRunner.class)
public class GalviLinHideActivityTest {
    static GalviLinHideActivity open(String dir, String type) throws Exception {
        // The folder name goes into both the dir-name and hide-code extras, and actionType picks
        // the media kind.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalviLinHideActivity.class)
                .putExtra(GalviLinHideActivity.EXTRA_DIR_NAME, dir).putExtra(GalviLinHideActivity.EXTRA_NAME_HIDE_CODE, dir).putExtra("actionType", type)
                .putExtra(GalviLinHideActivity.EXTRA_IS_DIR_CLICK, true);
        ActivityController<GalviLinHideActivity> c = Robolectric.buildActivity(GalviLinHideActivity.class, intent);
        // The theme must be set on the created activity before setup(), which runs onCreate and
        // builds the window.
        c.get().setTheme(R.style.AppTheme_NoActionBar); // its own Toolbar (the manifest's AppTheme has a window action bar)
        GalviLinHideActivity activity = c.setup().get();
        settle();
        return activity;
    }

    static void pick(GalviLinHideActivity activity, int button) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerViewOperation);
        // Always acts on the first row; after settling, the long press has turned on selection and
        // shown the bottom bar.
        list.getChildAt(0).performLongClick();
        settle();
        activity.findViewById(R.id.webBottomView).findViewById(button).performClick();
        settle();
    }

    /** Confirms the open dialog and runs the operation service it starts, as Android would. */
    static void confirm() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm).performClick();
        // Robolectric records a started service instead of running it; the recorded intent is
        // taken and handled on this thread, and settle lets follow-up work run before confirm
        // returns.
        Intent work = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(OperationIntentService.class, work).create().handleIntent();
        settle();
    }

    /** The main screen's toolbar menu entry of the recycle bin. */
    static GalviLinHideActivity openBinFromMainMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((Toolbar) main.findViewById(R.id.mainToolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Titles are CharSequences, hence contentEquals; every item titled with the
            // recycle-bin string is triggered.
            if (main.getString(R.string.recycle_bin).contentEquals(menu.getItem(i).getTitle())) ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
        }
        // Builds the screen MainActivity asked to start, with the same theme step as open.
        ActivityController<GalviLinHideActivity> c = Robolectric.buildActivity(GalviLinHideActivity.class, shadowOf(main).getNextStartedActivity());
        c.get().setTheme(R.style.AppTheme_NoActionBar);
        GalviLinHideActivity bin = c.setup().get();
        settle();
        return bin;
    }

    /** Photos of the album (the tests of this class share the process's vault). */
    static long inAlbum(String album) {
        // Counts vault photos whose folder is the album, so photos another test left in other
        // albums do not affect it.
        return FileStorage.getFiles(HideFile.FileType.PHOTO, true).stream().filter(f -> f.getFolderName().equals(album)).count();
    }

    /** The click guard's last tap outlives a test in this process (the clock restarts). */
    @After
    public void tearDown() throws Exception {
        java.lang.reflect.Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE leaves room to subtract it from a clock value without wrapping:
        // 1000 − Long.MIN_VALUE / 2 is about 4.6e18, whereas 1000 − Long.MIN_VALUE overflows to a
        // negative number.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @Test
    public void moveToAnotherAlbum() throws Exception {
        grantStorage();
        hide("m.jpg", "Walk");
        hide("n.jpg", "Lake");
        GalviLinHideActivity activity = open("Walk", "photo");
        // imageCollect opens the album chooser, where Lake's row is tapped as the target.
        pick(activity, R.id.imageCollect);
        MediaImportTest.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Lake").performClick();
        confirm();
        assertEquals(0, inAlbum("Walk"));
        // Walk's only photo has joined Lake's, and the toast names the target album.
        assertEquals(2, inAlbum("Lake"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Lake"));
    }

    /** The album's "+" menu: import opens the gallery picker with this album chosen. */
    @Test
    public void importIntoAlbum() throws Exception {
        grantStorage();
        hide("y.jpg", "Yard");
        hide("z.jpg", "Zoo");
        // Gives the storage root 1,048,576 blocks with 524,288 free and available, so space
        // queries on that path have an answer.
        ShadowStatFs.registerStats(HidePathManager.INSTANCE.getExternalStorageRoot(), 1 << 20, 1 << 19, 1 << 19);
        GalviLinHideActivity activity = open("Zoo", "photo");
        activity.findViewById(R.id.multiple_actions).performClick();
        settle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialogFragment")).requireView().findViewById(R.id.action_import_file).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalviLinActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<GalviLinActivity> c = Robolectric.buildActivity(GalviLinActivity.class, intent);
        c.get().setTheme(R.style.AppTheme_NoActionBar);
        // The picker's album chooser shows Zoo, the album the import came from.
        assertEquals("Zoo", ((TextView) c.setup().get().findViewById(R.id.folderChooser)).getText().toString());
    }

    @Test
    public void unhideDeleteRestore() throws Exception {
        grantStorage();
        hide("a.jpg", "Trip");
        hide("b.jpg", "Trip");
        GalviLinHideActivity activity = open("Trip", "photo");
        ViewGroup bar = activity.findViewById(R.id.webBottomView);
        java.util.List<String> words = new java.util.ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup entry = (ViewGroup) bar.getChildAt(i);
            // Each visible bar entry's label is its second child; hidden entries are skipped.
            if (entry.getVisibility() == View.VISIBLE) words.add(((TextView) entry.getChildAt(1)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("Move", "Delete", "Share", "Unhide"), words);
        // imageRight unhides the first row's photo, which may be either one, hence the
        // exclusive-or on DCIM below.
        pick(activity, R.id.imageRight);
        confirm();
        assertEquals(1, inAlbum("Trip"));
        File dcim = new File(HidePathManager.INSTANCE.getExternalStorageRoot(), "DCIM");
        assertTrue(new File(dcim, "a.jpg").exists() ^ new File(dcim, "b.jpg").exists());

        // imageHome moves the remaining photo to the bin, and the dialog counts one item.
        pick(activity, R.id.imageHome);
        assertEquals("Move to the recycle bin?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewDes)).getText().toString());
        assertEquals("1 item will be moved to the recycle bin.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textMoveDesc)).getText().toString());
        confirm();
        assertEquals(0, inAlbum("Trip"));
        assertEquals(1, FileStorage.getRecycleFiles(true).size());

        GalviLinHideActivity bin = openBinFromMainMenu();
        assertEquals("recycle", bin.getIntent().getStringExtra("actionType"));
        pick(bin, R.id.imageRight);
        // In the bin, the same right button means permanent delete; the dialog is dismissed and
        // imageLeft restores instead.
        assertEquals("Delete permanently?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewDes)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        bin.findViewById(R.id.webBottomView).findViewById(R.id.imageLeft).performClick();
        settle();
        confirm();
        assertEquals(0, FileStorage.getRecycleFiles(true).size());
        // Restore empties the bin and returns the photo to Trip.
        assertEquals(1, inAlbum("Trip"));
    }
}
