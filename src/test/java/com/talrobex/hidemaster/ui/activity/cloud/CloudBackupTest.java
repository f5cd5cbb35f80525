/*
 * Robolectric tests run the cloud backup screens against DriveStandInServer and SignInStandIn, and
 * provide setUp, open, signIn and await to the other cloud tests. setUp builds the device state a
 * sync needs: mounted external storage with room, all-files permission, a connected Wi-Fi network
 * and Play services installed. It also points LocalSettings at the Drive server's root URL, and
 * tearDown stops that server. signIn walks the login screen through the Google sign-in result to
 * the settings screen, then waits for the first sync. await is the one pump: it runs the main
 * looper and the sync services that a test's actions start, until a condition holds.
 */
package com.talrobex.hidemaster.ui.activity.cloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.SignInStandIn;
import com.google.api.services.drive.DriveStandInServer;
import com.talrobex.cloudbackup.SyncService;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.util.GoogleSignInUtils;
import com.talrobex.hidemaster.work.data.LocalSettings;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talrobex.hidemaster.service.SyncLogService;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.feedback.FeedbackActivity;

import app.net.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Cloud backup through its screens, signed in by the sign-in stand-in, stored by the Drive stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupTest {
    /**
     * Default signed-in address; CloudAccountTest checks the settings screen against it after
     * signing in again.
     */
    static final String ME = "me@example.org";
    Application app;
    DriveStandInServer drive;
    /**
     * Folder the Drive server keeps its files in; tests seed backups there as <id>.bin content
     * with <id>.json metadata, and read stored copies back from it.
     */
    File kept;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Registers the external storage root with 1 << 20 blocks in total and 1 << 19 of them
        // free and available, so the storage reports room to spare.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE"); // all-files access, given at first run
        // An active, connected Wi-Fi network means a sync set to run only on Wi-Fi is not held
        // back.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        kept = Files.createTempDirectory("drive").toFile();
        // 1_000_000_000 is the Drive quota in bytes that signIn and quotaOnMainScreen later wait
        // to see on screen.
        drive = new DriveStandInServer(0, kept, 1_000_000_000L);
        LocalSettings.setDriveRootUrl(drive.getRootUrl());
        LocalSettings.setAppSystemCloudBackup(true);
        PackageInfo playServices = new PackageInfo(); // the device has Play services
        playServices.packageName = "com.google.android.gms";
        // With a package named com.google.android.gms installed, the login screen takes the
        // sign-in path instead of the dialog that CloudLoginNoPlayServicesTest expects without it.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // Play services' sign-in service can't be had: sign-out and revoke drop the account on the device only.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.auth.api.signin.service.START");
    }

    @After
    public void tearDown() {
        drive.stop();
    }

    /** Main looper and the started services run as on the device, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds with a 20 ms sleep each, about 12 seconds, with done checked before
        // each round; the final assertTrue fails the test if done never held.
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric only records startService calls, so each queued service intent is
            // drained here, and a SyncService or SyncLogService is built and given one start
            // command; any other intent is dropped.
            for (Intent it; (it = shadowOf(app).getNextStartedService()) != null; ) {
                // Play services' own services, bound by the sign-in library, have no component here: none runs.
                String name = it.getComponent() == null ? "" : it.getComponent().getClassName();
                if (SyncService.class.getName().equals(name)) {
                    Robolectric.buildService(SyncService.class, it).create().startCommand(0, 1);
                } else if (SyncLogService.class.getName().equals(name)) {
                    Robolectric.buildService(SyncLogService.class, it).create().startCommand(0, 1);
                }
            }
            // The sleep gives the sync's background work and the Drive server wall time to answer
            // before the next check.
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        // setup takes the activity through create, start and resume; the idle then runs what those
        // steps posted, so the views are filled when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static CloudBackupSettingActivity signIn() throws Exception {
        return signIn(ME);
    }

    /**
     * Signs in from the login screen, picking the account in Google's sign-in activity (answered by the
     * stand-in); returns the settings screen it opens.
     */
    static CloudBackupSettingActivity signIn(String account) throws Exception {
        CloudBackupActivity login = open(CloudBackupActivity.class, CloudBackupActivity.newIntent("from_main"));
        login.findViewById(R.id.google_login_btn).performClick();
        // The click starts Google's sign-in activity for a result; that request is kept so it can
        // be answered below.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // The same start also sits in the plain started-activity queue; taking it off here makes
        // the later getNextStartedActivity return the settings screen.
        shadowOf(login).getNextStartedActivity(); // that sign-in activity is played by the stand-in
        // The answer built for the chosen account comes back as RESULT_OK, as if the user had
        // picked that account.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, SignInStandIn.answer(login, request.intent, account));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CloudBackupSettingActivity.class.getName(), next.getComponent().getClassName());
        // Example: 1_000_000_000 bytes divided by 1048576 is about 953.67, so the total storage
        // label contains "953" once the quota has arrived, and the wait also needs
        // hasPendingDownload to be true.
        CloudBackupSettingActivity s = open(CloudBackupSettingActivity.class, next);
        // The first sync (listing and quota) ends, the screen shows the Drive quota (1e9 bytes).
        await(() -> com.talrobex.hidemaster.cloud.CloudSyncManager.hasPendingDownload()
                && ((TextView) s.findViewById(R.id.total_storage_all)).getText().toString().contains("953"));
        return s;
    }

    @Test
    public void signInSettingsAndLogOff() throws Exception {
        CloudBackupSettingActivity s = signIn();
        assertEquals(ME, LocalSettings.getGoogleAccount());
        assertTrue(GoogleSignInUtils.isDriveAccessGranted());
        assertEquals(ME, ((TextView) s.findViewById(R.id.tv_google_login_account)).getText().toString());
        // Each switch is clicked once, and LocalSettings must then hold the opposite of the
        // switch's starting state, whichever that was.
        CheckBox auto = s.findViewById(R.id.auto_sync_switch), wifi = s.findViewById(R.id.wifi_switch);
        boolean a = auto.isChecked(), w = wifi.isChecked();
        auto.performClick();
        wifi.performClick();
        assertEquals(!a, LocalSettings.isCloudBackupAutoSync());
        assertEquals(!w, LocalSettings.isCloudBackupSyncOnlyInWifi());
        assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) s.findViewById(R.id.category_list)).getAdapter().getItemCount());

        s.findViewById(R.id.tv_google_login_state).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.log_off).performClick();
        // Log off ends by starting the login screen; peek leaves that intent queued for the
        // assertion below.
        await(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertFalse(GoogleSignInUtils.isDriveAccessGranted());
        assertEquals(CloudBackupActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each backup card shows the one state of its task: the texts of the other states are hidden with their containers. */
    @Test
    public void categoryCardShowsOneState() throws Exception {
        androidx.recyclerview.widget.RecyclerView list = signIn().findViewById(R.id.category_list);
        // Exact measure specs of 1080 by 4000 give the list room to lay out its cards; without a
        // layout pass it has no children to inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            int states = 0;
            // Each row is one state: its container id first, then the views inside that container.
            for (int[] state : new int[][]{{R.id.completed_container, R.id.completed_content},
                    {R.id.error_container, R.id.error_content, R.id.error_retry}, {R.id.normal_container, R.id.uploaded, R.id.downloaded, R.id.failed}}) {
                boolean on = card.findViewById(state[0]).getVisibility() == View.VISIBLE;
                states += on ? 1 : 0;
                for (int k = 1; k < state.length; k++) {
                    boolean shown = true;
                    // A view counts as shown only when it and every ancestor up to the card are
                    // VISIBLE, so a text inside a hidden container counts as hidden.
                    for (View v = card.findViewById(state[k]); v != card; v = (View) v.getParent()) shown &= v.getVisibility() == View.VISIBLE;
                    assertEquals(on, shown);
                }
            }
            // Exactly one of the three containers may be visible on each card.
            assertEquals(1, states);
        }
    }

    @Test
    public void albumChoice() throws Exception {
        File photo = new File(android.os.Environment.getExternalStorageDirectory(), "a.jpg");
        Files.write(photo.toPath(), "pixels".getBytes());
        HideFile.FileType t = HideFile.FileType.PHOTO;
        // The photo is hidden into the album Trip before sign-in, so the albums screen has a photo
        // group with one album holding one file.
        AppGlobals.hideFiles(java.util.Collections.singletonList(HideFile.create(app, photo.getPath(), FileStorage.resolvePath(false, "Trip", t), t)), true);
        CloudBackupSettingActivity s = signIn();
        s.findViewById(R.id.cloud_backup_setting).performClick();
        Intent it = shadowOf(s).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<CloudBackupAlbumsSettingActivity> c = Robolectric.buildActivity(CloudBackupAlbumsSettingActivity.class, it).setup();
        CloudBackupAlbumsSettingActivity albums = c.get();
        androidx.recyclerview.widget.RecyclerView list = albums.findViewById(R.id.sync_albums_list);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.scrollToPosition(1); // under "photos", its album "Trip" with its one photo
        // After the scroll, child 0 must be the Trip row, and its name and count must join to read
        // "Trip 1 files".
        await(() -> "Trip 1 files".equals(((TextView) list.getChildAt(0).findViewById(R.id.category_name)).getText() + " " + ((TextView) list.getChildAt(0).findViewById(R.id.category_count)).getText()));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Back at the top, child 0 is the photos group row, and this switch is its group checkbox.
        CheckBox group = list.getChildAt(0).findViewById(R.id.auto_sync_switch);
        boolean on = group.isChecked();
        group.setPressed(true);
        group.performClick();
        // The screen is left by back and paused before the stored albums are read; at least one
        // stored group must then have a checked state that differs from the switch's starting
        // state.
        albums.onBackPressed();
        c.pause();
        assertTrue(albums.isFinishing());
        assertTrue(LocalSettings.getCloudBackUpAlbums().values().stream().anyMatch(g -> g.isGroupChecked() != on));
    }

    @Test
    public void quotaOnMainScreen() throws Exception {
        signIn();
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        TextView quota = c.get().findViewById(R.id.mainCloudStatusView);
        // The main screen's cloud label must end with the 1_000_000_000-byte quota shown as "/ 1.0
        // GB".
        await(() -> quota.getText().toString().endsWith("/ 1.0 GB"));
        c.pause().stop().destroy(); // leaving the app drops the main screen's event subscribers
    }

    @Test
    public void feedbackLogUpload() throws Exception {
        // BackendServer records log uploads and feedback posts in lists that the assertions read;
        // finally stops it.
        BackendServer backend = BackendServer.start();
        try {
            // A line is appended to the log file first, so sending feedback has a log to upload.
            File log = new File(com.talrobex.framework.utils.log.LogUtils.getLogFilePath());
            log.getParentFile().mkdirs();
            try (FileWriter w = new FileWriter(log, true)) { w.write("a log line"); }
            // Its manifest entry needs the theme without a window action bar (it sets its Toolbar).
            org.robolectric.android.controller.ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class);
            // setTheme is applied to the created activity before setup runs its onCreate.
            c.get().setTheme(R.style.AppTheme_NoActionBar);
            FeedbackActivity fb = c.setup().get();
            ((EditText) fb.findViewById(R.id.editor)).setText("The vault lost my photos after the update");
            ((EditText) fb.findViewById(R.id.editor_contact)).setText(ME);
            fb.findViewById(R.id.btn_send).performClick();
            await(() -> !backend.logUploads.isEmpty());
            // The upload body must carry the filedata part, and exactly one feedback post must
            // have reached the backend.
            assertTrue(backend.logUploads.get(0).contains("filedata"));
            assertEquals(1, backend.feedback.size());
        } finally {
            backend.stop();
        }
    }
}
