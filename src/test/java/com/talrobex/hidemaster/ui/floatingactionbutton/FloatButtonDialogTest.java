/*
 * Opens the "+" dialog fragment on a MainActivity host with the bundle keys HideFileFragment uses,
 * then presses each of its three entries and checks the outcome. Take photo must start the camera
 * capture intent, import must open GalviLinActivity, and new album must show a dialog that creates
 * the folder and calls back. open() builds a fresh FloatButtonDialog every time with a lambda that
 * sets created[0], so the test can see the album callback. Storage access, camera permission and
 * free space are set before the screen is built. The last step recreates the screen with a menu
 * open.
 */
package com.talrobex.hidemaster.ui.floatingactionbutton;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.operation.GalviLinActivity;
import com.talrobex.hidemaster.util.album.AlbumManager;
import com.talrobex.hidemaster.util.analytics.ActionMapper;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** The "+" menu of the photo list, with the arguments HideFileFragment gives it: camera, import, new album. */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonDialogTest {
    private FloatButtonDialog open(MainActivity host, boolean[] created) {
        // created is a one-element array so the lambda can flip it; the lambda itself returns
        // null.
        FloatButtonDialog dialog = new FloatButtonDialog("list", () -> { created[0] = true; return null; }, null);
        Bundle args = new Bundle();
        args.putBoolean("dialogFragmentFromMain", false);
        // The entries come from ActionMapper for "photo", so the labels checked below follow that
        // mapping.
        args.putStringArrayList("dialogActionList", new ArrayList<>(ActionMapper.getDialogActions("photo")));
        args.putString("actionType", "photo");
        dialog.setArguments(args);
        // click shows the dialog on the host's fragment manager under the given tag; idling the
        // main looper lets the transaction run so requireView works.
        dialog.click(host, host.getSupportFragmentManager(), "dialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The word the menu shows beside an entry. */
    private static String label(FloatButtonDialog menu, int entry) {
        // Each entry view carries its label TextView as a tag under fab_label.
        return ((TextView) menu.requireView().findViewById(entry).getTag(com.getbase.floatingactionbutton.R.id.fab_label)).getText().toString();
    }

    @Test
    public void takesPhotoImportsAndCreatesAlbum() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        // HidePathManager keeps the storage root of the process's first start (earlier tests)
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(HidePathManager.INSTANCE.getExternalStorageRoot()));
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Camera permission is granted up front, before the take-photo entry is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // 524,288 free and available blocks at Robolectric's 4096-byte block size is 2^31 bytes.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // 2 GB free
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity host = screen.get();
        boolean[] created = {false};

        FloatButtonDialog menu = open(host, created);
        assertEquals("Take photo", label(menu, R.id.action_take_photo));
        assertEquals("Import photos", label(menu, R.id.action_import_file));
        assertEquals("New album", label(menu, R.id.action_add_album));
        menu.requireView().findViewById(R.id.action_take_photo).performClick();
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT must be set so the camera writes into a file the app chose; the next image
        // path ends in .jpg.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertTrue(AlbumManager.INSTANCE.nextImagePath().endsWith(".jpg"));

        // A fresh menu is opened for each entry.
        open(host, created).requireView().findViewById(R.id.action_import_file).performClick();
        assertEquals(GalviLinActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        open(host, created).requireView().findViewById(R.id.action_add_album).performClick();
        android.app.Dialog album = ShadowDialog.getLatestDialog();
        ((EditText) album.findViewById(R.id.input_filed)).setText("Trip");
        album.findViewById(R.id.btn_confirm).performClick();
        // The album callback arrives through posted work; waits up to about 1 s, idling the main
        // looper each round.
        for (int i = 0; i < 100 && !created[0]; i++) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        assertTrue(created[0]);
        // The new folder is found under PHOTO by the typed name.
        assertNotNull(AppGlobals.getFolder(HideFile.FileType.PHOTO, "Trip"));

        open(host, created);
        screen.recreate(); // the screen turns with the menu open: the menu is made again, no crash
        com.talrobex.hidemaster.work.helper.event.EventCenter.getInstance().unregisterAll(); // as the main screen's onDestroy
    }
}
