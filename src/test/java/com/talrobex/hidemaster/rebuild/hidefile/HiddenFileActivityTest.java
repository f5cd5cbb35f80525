/*
 * Robolectric tests for the hidden-photo vault screen and the file store beneath it. Three static
 * helpers set up each case: grantStorage gives the app an external storage directory and the
 * all-files-access op, hide writes a small file under DCIM and moves it into an album through
 * AppGlobals, and settle lets background work post back to the main looper. Every test that hides
 * files calls grantStorage first. One test points the backend property at a local HTTP server that
 * answers 503, to watch when reports are retried. The other tests drive the vault's file and
 * folder pages, unhiding, and the recycle-bin DAO.
 */
package com.talrobex.hidemaster.rebuild.hidefile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.os.Looper;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileDatabase;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.dao.RecycleDao;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.rebuild.hidefile.fragment.FolderFragment;
import com.talrobex.hidemaster.rebuild.hidefile.fragment.HideFileFragment;
import com.talrobex.hidemaster.rebuild.hidefile.widget.FolderActionView;
import androidx.recyclerview.widget.RecyclerView;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import app.net.backend.BackendServer;
import com.sun.net.httpserver.HttpServer;
import com.talrobex.hidemaster.util.analytics.NetworkReportTask;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.io.FileWriter;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** J1-J3: the photo vault lists a hidden photo and its album; select all, rename and delete the album. */
@RunWith(RobolectricTestRunner.class)
public class HiddenFileActivityTest {
    /**
     * Each of the 100 rounds sleeps 50 ms of real time and then runs whatever the main looper has
     * queued. That is about five seconds in all, so work finishing on other threads gets its
     * posted callbacks run before the fake clock moves on.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // taps come a person's pace apart (click guards)
    }

    /**
     * Returns the record that AppGlobals.hideFiles hands back (its first element), not the one
     * built by HideFile.create, so callers get the stored state after hiding.
     */
    public static HideFile hide(String name, String folder) throws Exception {
        // The source photo sits in DCIM under the storage root that HidePathManager reports, which
        // is the same folder unhideLeavesTheGalleryFolderVisible later checks.
        File src = new File(HidePathManager.INSTANCE.getExternalStorageRoot(), "DCIM/" + name);
        src.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(src)) { w.write("pixels"); }
        // The album folder is created before its path is resolved, so the target directory exists
        // when the record is built.
        AppGlobals.createFolder(HideFile.FileType.PHOTO, folder);
        String dir = FileStorage.resolvePath(false, folder, HideFile.FileType.PHOTO);
        HideFile f = HideFile.create(RuntimeEnvironment.getApplication(), src.getPath(), dir, HideFile.FileType.PHOTO);
        return AppGlobals.hideFiles(Collections.singletonList(f), true).get(0);
    }

    /** The device grants "all files access" (Environment.isExternalStorageManager). */
    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric needs an external directory registered before anything under the external
        // storage root can be used.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** The backend answers 503: the visit sends its folder-list event once, and the failed reports wait for the back-off (5 min). */
    @Test
    public void visitWithBackendDown() throws Exception {
        // A copy-on-write list because the server's handler thread appends while the test thread
        // counts and filters.
        List<String> tries = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, read back through getAddress; a backlog of 0
        // takes the system default.
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Records each request's raw query and answers 503 with no body (length -1), so every
        // report the app sends fails.
        down.createContext("/", ex -> { tries.add(ex.getRequestURI().getRawQuery()); ex.sendResponseHeaders(503, -1); ex.close(); });
        down.start();
        // The previous value is kept so the finally block can restore it for the other tests.
        String backend = System.getProperty(BackendServer.PROPERTY);
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:" + down.getAddress().getPort());
        try {
            grantStorage();
            hide("a.jpg", "Trip");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HiddenFileActivity.class).putExtra("actionType", "photo");
            Robolectric.buildActivity(HiddenFileActivity.class, intent).setup();
            settle();
            // the packed form of a query's first 24 bytes starts the packed form of the whole query
            String folderList = "data=" + NetworkReportTask.encodeData("action=folders_list_show&").substring(0, 32);
            // Exactly one request starts with that prefix: the folder-list event goes out once
            // even though the server rejected it.
            assertEquals(1, tries.stream().filter(q -> q.startsWith(folderList)).count());

            // Worked timing: after the failure, 4 fake minutes plus about a second of settle
            // brings no new request; one more minute passes the 5-minute back-off and retries
            // arrive.
            int before = tries.size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
            settle();
            assertEquals(before, tries.size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            settle();
            assertTrue(tries.size() > before);
        } finally {
            // Stops with no grace delay so the server thread ends before the property is restored.
            down.stop(0);
            System.setProperty(BackendServer.PROPERTY, backend);
        }
    }

    @Test
    public void listSelectRenameDeleteAlbum() throws Exception {
        // Two photos in two albums, Trip and Old, so the file page and the folder page each show
        // two entries.
        grantStorage();
        hide("a.jpg", "Trip");
        hide("b.jpg", "Old");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HiddenFileActivity.class).putExtra("actionType", "photo");
        HiddenFileActivity activity = Robolectric.buildActivity(HiddenFileActivity.class, intent).setup().get();
        settle();
        assertEquals("Photos", activity.getBinding().title.getText().toString());
        HideFileFragment files = (HideFileFragment) activity.getCurPage();
        assertEquals(2, files.getAdapter().items.size());
        // The select button selects every file on the page; selectNum then reports 2.
        activity.getBinding().select.performClick();
        assertEquals(2, files.selectNum());
        // Leaves select mode before switching pages, so the folder page starts with nothing
        // selected.
        files.exitSelectMode();

        // Page 1 of the pager is the folder page and page 0 is the file page.
        activity.getBinding().viewPager.setCurrentItem(1);
        settle();
        FolderFragment folders = (FolderFragment) activity.getCurPage();
        assertEquals(2, folders.getAdapter().getFolders().size());
        RecyclerView list = folders.getBinding().recyclerView;
        // The adapter's folder order is not fixed, so the index of Trip is worked out first; the
        // child at that index is long-clicked, which assumes the visible rows start at adapter
        // position 0.
        int trip = folders.getAdapter().getFolders().get(0).getFolderName().equals("Trip") ? 0 : 1;
        list.getChildAt(trip).performLongClick();
        assertEquals(1, folders.selectNum());
        FolderActionView bar = folders.getBinding().bottomActionView;
        // Rename opens the bar's folder dialog; the new name is typed into its input field and
        // then confirmed.
        bar.getBinding().tvRename.performClick();
        ((EditText) bar.getHiderFolderDialog().findViewById(R.id.input_filed)).setText("Pond");
        bar.getHiderFolderDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(java.util.Arrays.asList("Old", "Pond"), names(folders)); // at once, on the same page

        // Pond is found the same way and selected by a long click before Delete is pressed.
        list.getChildAt(folders.getAdapter().getFolders().get(0).getFolderName().equals("Pond") ? 0 : 1).performLongClick();
        bar.getBinding().tvDelete.performClick();
        // The delete confirmation is the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        // Deleting the album moves its photo a.jpg into the recycle bin, so one photo (b.jpg)
        // stays hidden and only Old is left in the list.
        assertEquals("a.jpg", FileStorage.getRecycleFiles(true).get(0).getName());
        assertEquals(1, FileStorage.getFiles(HideFile.FileType.PHOTO, true).size());
        assertEquals(java.util.Collections.singletonList("Old"), names(folders));
    }

    @Test
    public void unhideLeavesTheGalleryFolderVisible() throws Exception {
        grantStorage();
        HideFile f = hide("u.jpg", "Trip");
        File dcim = new File(HidePathManager.INSTANCE.getExternalStorageRoot(), "DCIM");
        // Unhiding puts u.jpg back in DCIM and must not leave a .nomedia file there, which would
        // keep the gallery from showing the folder.
        AppGlobals.unhideFiles(Collections.singletonList(f), null);
        assertTrue(new File(dcim, "u.jpg").exists());
        assertFalse(new File(dcim, ".nomedia").exists());
    }

    @Test
    public void binDropsARecordByItsPath() throws Exception {
        grantStorage();
        // Neither path needs to exist; the record is only written to and removed from the
        // database.
        HideFile f = HideFile.create(RuntimeEnvironment.getApplication(), "/x/notes.txt", "/v/Doc", HideFile.FileType.DOC);
        f.setDelete(true);
        RecycleDao bin = FileDatabase.getDatabase(RuntimeEnvironment.getApplication()).getRecycleDao();
        bin.insertFiles(Collections.singletonList(f));
        // The size is changed after the insert, so the delete still removing one row shows that
        // records are matched by path, not by every field.
        f.setSize(f.getSize() + 1);
        assertEquals(1, bin.deleteFiles(Collections.singletonList(f)));
    }

    /**
     * Sorted, so assertions compare names without depending on the adapter's order.
     */
    private static List<String> names(FolderFragment folders) {
        return folders.getAdapter().getFolders().stream().map(f -> f.getFolderName()).sorted().collect(java.util.stream.Collectors.toList());
    }
}
