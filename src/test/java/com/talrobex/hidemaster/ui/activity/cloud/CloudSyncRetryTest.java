/*
 * Two sync scenarios, each in its own sandbox, run against the Drive server through
 * CloudBackupTest's helpers, calling its setUp and tearDown by hand. The first seeds Drive with a
 * photo backup and makes its download fail, then checks the settings screen's error state and
 * retry button. It retries to fetch the photo, logs off, and checks that the device's MediaInfo
 * records are gone while Drive keeps its copy. The second hides a photo before signing in and
 * checks that Drive ends up holding it exactly once, even after a full sync.
 */
package com.talrobex.hidemaster.ui.activity.cloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.cloud.CloudSyncManager;
import com.talrobex.hidemaster.cloud.GoogleDriverFileProvider;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.db.DatabaseManager;
import app.hide.model.MediaInfo;

/** A full sync uploads a photo hidden while backup was off, once. The settings screen offers retry after a sync that failed on Drive; the retry fetches the photo; log off drops the records. */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the package named only sets it apart): a fresh install with its own engine.
@Config(instrumentedPackages = "com.talrobex.hidemaster.syncretry")
public class CloudSyncRetryTest {
    @Test
    public void failedSyncRetriedThenLogOff() throws Exception {
        CloudBackupTest t = new CloudBackupTest();
        t.setUp();
        try {
            // Seeds a backup as Drive holds it: f2.bin is the content and f2.json its metadata,
            // which places c.jpg in the photo album Default.
            Files.write(new File(t.kept, "f2.bin").toPath(), "pixels".getBytes());
            Files.write(new File(t.kept, "f2.json").toPath(), ("{\"id\":\"f2\",\"name\":\"c.jpg\",\"mimeType\":\"image/jpeg\",\"size\":\"6\","
                    + "\"parents\":[\"appDataFolder\"],\"appProperties\":{\"folder\":\"hide_v2/PHOTO/Default\",\"filename\":\"c.jpg\","
                    + "\"storage_id\":\"0\",\"version\":\"2\"}}").getBytes());
            // With downloads failing, the first sync after sign-in ends in error.
            t.drive.failDownloads = true;
            LocalSettings.setCloudBackupAutoSync(true);
            CloudBackupSettingActivity s = CloudBackupTest.signIn();
            TextView retry = s.findViewById(R.id.cloud_backup_state_retry), state = s.findViewById(R.id.tv_cloud_backup_state);
            // The retry text becomes visible only after that failed sync; the state label must
            // then read the error string.
            CloudBackupTest.await(() -> retry.getVisibility() == View.VISIBLE);
            assertEquals(s.getString(R.string.cloud_backup_sync_status_error), state.getText().toString());

            // With downloads allowed again, the retry must fetch the one photo and leave no backup
            // data pending.
            t.drive.failDownloads = false;
            retry.performClick();
            CloudBackupTest.await(() -> FileStorage.getFiles(HideFile.FileType.PHOTO, true).size() == 1 && !CloudSyncManager.hasBackupData());
            // One more idle lets posted updates reach the status views before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, retry.getVisibility());
            assertEquals(s.getString(R.string.cloud_backup_sync_status_completed), state.getText().toString());

            // Log off drops the device's sync records; the Drive copy stays.
            s.findViewById(R.id.tv_google_login_state).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.log_off).performClick();
            CloudBackupTest.await(() -> shadowOf(s).peekNextStartedActivity() != null);
            assertTrue(DatabaseManager.getInstance().getDaoSession().loadAll(MediaInfo.class).isEmpty());
            assertEquals(1, t.drive.files().size());
        } finally {
            t.tearDown();
        }
    }

    @Test
    public void fullSyncUploadsPhotoHiddenBeforeBackup() throws Exception {
        CloudBackupTest t = new CloudBackupTest();
        t.setUp();
        try {
            File src = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/old.jpg");
            src.getParentFile().mkdirs();
            Files.write(src.toPath(), "pixels".getBytes());
            // The photo is hidden before sign-in and before auto sync is set, so only a sync after
            // sign-in can send it to Drive.
            AppGlobals.hideFiles(Collections.singletonList(HideFile.create(t.app, src.getPath(),
                    FileStorage.resolvePath(false, "Default", HideFile.FileType.PHOTO), HideFile.FileType.PHOTO)), true);
            LocalSettings.setCloudBackupAutoSync(true);
            CloudBackupSettingActivity s = CloudBackupTest.signIn();
            // The sandbox is shared: the vault may still hold the other test's restored photo, backed up to this Drive too.
            java.util.function.LongSupplier olds = () -> t.drive.files().values().stream().filter(o -> "old.jpg".equals(o.get("name").getAsString())).count();
            CloudBackupTest.await(() -> olds.getAsLong() == 1 && !CloudSyncManager.hasBackupData());
            View sync = s.findViewById(R.id.cloud_backup_sync);
            // A full sync ("sync now") runs; the wait ends when its button is enabled again and no
            // backup data is pending.
            sync.performClick();
            CloudBackupTest.await(() -> sync.isEnabled() && !CloudSyncManager.hasBackupData());
            // The second part of the file comparison must list no images, and old.jpg must still
            // be on Drive exactly once, so the full sync sent no second copy.
            assertTrue(new GoogleDriverFileProvider(t.app).compareFiles(Collections.emptyMap()).second.getImages().isEmpty());
            assertEquals(1, olds.getAsLong());
        } finally {
            t.tearDown();
        }
    }
}
