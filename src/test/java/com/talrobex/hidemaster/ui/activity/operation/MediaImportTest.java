/*
 * Import tests for a photo, a video and a song, starting from the main screen's "+" menu. Media is
 * registered under the media authority and answers every query with one row built from its static
 * map. The open helper writes a small file under the storage root, fills that row, taps the menu
 * entry and builds the picker it starts. The hideInto helper chooses album Trip, hides, runs the
 * operation service in-line and checks the vault, while row walks up from a label to its list row
 * and tearDown clears singleton state shared by tests in this process.
 */
package com.talrobex.hidemaster.ui.activity.operation;

import static com.talrobex.hidemaster.rebuild.hidefile.HiddenFileActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.importfile.MediaPagerActivity;
import com.talrobex.hidemaster.ui.activity.operation.service.OperationIntentService;
import com.talrobex.hidemaster.util.ClickGuard;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.work.helper.event.EventCenter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** J5-J7: from the main screen's "+" menu, import a photo, a video and a song into an album: each leaves its folder and is in the vault. */
@RunWith(RobolectricTestRunner.class)
public class MediaImportTest {
    /** The device's media provider, holding one file's row; answers each query with the columns asked. */
    public static class Media extends ContentProvider {
        /**
         * Static, so it is shared by every query and every test; keys are column names, and a
         * column with no key yields null.
         */
        static final Map<String, Object> row = new HashMap<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            // Selection, arguments, sort order and URI are ignored: the cursor always has exactly
            // one row, in the order of the columns asked, e.g. columns {_data, mime_type} give
            // {path, "image/jpeg"} in the photo test.
            MatrixCursor c = new MatrixCursor(cols);
            Object[] v = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) v[i] = row.get(cols[i]);
            c.addRow(v);
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Puts a file on shared storage with its media row, taps the menu item, returns the screen it opens. */
    static <T extends Activity> T open(Class<T> screen, String path, String mime, int mediaType, int menuItem) throws Exception {
        grantStorage();
        File f = new File(HidePathManager.INSTANCE.getExternalStorageRoot(), path);
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) { w.write("data"); }
        // "media" is the authority of Android's MediaStore, so media queries during the test reach
        // this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        Media.row.put("_data", f.getPath());
        Media.row.put("mime_type", mime);
        // Four bytes, the length of "data".
        Media.row.put("_size", f.length());
        // MediaStore file media types: 1 image, 2 audio, 3 video, as the three tests pass.
        Media.row.put("media_type", mediaType);
        Media.row.put("bucket_id", "1");
        // The bucket is the file's folder, DCIM or Music here.
        Media.row.put("bucket_display_name", f.getParentFile().getName());
        // Album and artist feed the song test's albums and artists pages, shown there as Hits(1)
        // and Band(1).
        Media.row.put("album", "Hits");
        Media.row.put("artist", "Band");
        // Gives the storage root 1,048,576 blocks, half of them free and available.
        ShadowStatFs.registerStats(HidePathManager.INSTANCE.getExternalStorageRoot(), 1 << 20, 1 << 19, 1 << 19);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainTabAddButton).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(menuItem).performClick();
        settle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails early if the menu entry opened a different screen than the test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        c.get().setTheme(R.style.AppTheme_NoActionBar);
        T activity = c.setup().get();
        settle();
        return activity;
    }

    /** Picks album "Trip" in the sheet (SelectHideFileDialog), hides, runs the service: the file left its place for the vault. */
    static void hideInto(Activity a, String path, HideFile.FileType type) throws Exception {
        // Creates Trip so the album sheet has a row for it.
        AppGlobals.createFolder(type, "Trip");
        a.findViewById(R.id.folderChooser).performClick();
        settle();
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Trip").performClick();
        settle();
        // Tapping the hide count starts the operation service, whose intent is then run in-line.
        a.findViewById(R.id.hideNumContainer).performClick();
        settle();
        Intent work = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(OperationIntentService.class, work).create().handleIntent();
        settle();
        // The original file is gone, and the first vault file of this type carries its name and
        // the album Trip.
        assertFalse(new File(HidePathManager.INSTANCE.getExternalStorageRoot(), path).exists());
        HideFile hidden = FileStorage.getFiles(type, true).get(0);
        assertEquals(new File(path).getName(), hidden.getName());
        assertEquals("Trip", hidden.getFolderName());
    }

    /** The list row showing the text. */
    static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text matches; with no match, get(0) throws, so a missing
        // label fails with an exception rather than returning null.
        View v = found.get(0);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Singletons outlive a test in this process: the event subscribers and the click guard's last tap (the clock restarts). */
    @After
    public void tearDown() throws Exception {
        // Drops subscribers registered by this test's activities so they receive no events in the
        // next test.
        EventCenter.getInstance().unregisterAll();
        java.lang.reflect.Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @Test
    public void importPhoto() throws Exception {
        // The single media row appears as the first grid cell, which is tapped to select it before
        // hiding.
        GalviLinActivity a = open(GalviLinActivity.class, "DCIM/a.jpg", "image/jpeg", 1, R.id.ic_import_photos);
        ((RecyclerView) a.findViewById(R.id.recyclerViewOperation)).getChildAt(0).performClick(); // the gallery grid
        hideInto(a, "DCIM/a.jpg", HideFile.FileType.PHOTO);
    }

    @Test
    public void importVideo() throws Exception {
        // Same path for video, with media_type 3.
        GalviLinActivity a = open(GalviLinActivity.class, "DCIM/b.mp4", "video/mp4", 3, R.id.ic_import_videos);
        ((RecyclerView) a.findViewById(R.id.recyclerViewOperation)).getChildAt(0).performClick();
        hideInto(a, "DCIM/b.mp4", HideFile.FileType.VIDEO);
    }

    /** Audio: the artists and albums pages group the song; it is picked on the songs page. */
    @Test
    public void importSong() throws Exception {
        // Audio opens MediaPagerActivity; row searches the pager's page views at once, and each
        // lookup below throws if its label is absent.
        MediaPagerActivity a = open(MediaPagerActivity.class, "Music/c.mp3", "audio/mpeg", 2, R.id.ic_import_audios);
        ViewPager pages = a.findViewById(R.id.viewPager);
        assertNotNull(row(pages, "Band(1)")); // artists page
        assertNotNull(row(pages, "Hits(1)")); // albums page
        row(pages, "c.mp3").performClick(); // songs page
        hideInto(a, "Music/c.mp3", HideFile.FileType.AUDIO);
    }
}
