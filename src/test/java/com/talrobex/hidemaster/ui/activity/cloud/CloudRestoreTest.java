package com.talrobex.hidemaster.ui.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.cloud.CloudSyncManager;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** A fresh install signed in to the account downloads the photos Drive holds into their albums, two of one name too. */
@RunWith(RobolectricTestRunner.class)
// A fresh install is a new process: its own sandbox (the package named only sets it apart).
@Config(instrumentedPackages = "com.talrobex.hidemaster.freshinstall")
public class CloudRestoreTest {
    @Test
    public void freshInstallDownloadsWhatDriveHolds() throws Exception {
        CloudBackupTest t = new CloudBackupTest();
        t.setUp();
        try {
            // As the earlier install's backup left it in the app-data folder.
            Files.write(new File(t.kept, "f1.bin").toPath(), "pixels".getBytes());
            Files.write(new File(t.kept, "f1.json").toPath(), ("{\"id\":\"f1\",\"name\":\"a.jpg\",\"mimeType\":\"image/jpeg\",\"size\":\"6\","
                    + "\"parents\":[\"appDataFolder\"],\"appProperties\":{\"folder\":\"hide_v2/PHOTO/Default\",\"filename\":\"a.jpg\","
                    + "\"storage_id\":\"1\",\"version\":\"2\"}}").getBytes());
            // Both land on one spot before they reach their albums.
            Files.write(new File(t.kept, "f2.bin").toPath(), "trip".getBytes());
            Files.write(new File(t.kept, "f2.json").toPath(), ("{\"id\":\"f2\",\"name\":\"a.jpg\",\"mimeType\":\"image/jpeg\",\"size\":\"4\","
                    + "\"parents\":[\"appDataFolder\"],\"appProperties\":{\"folder\":\"hide_v2/PHOTO/Trip\",\"filename\":\"a.jpg\","
                    + "\"storage_id\":\"1\",\"version\":\"2\"}}").getBytes());
            LocalSettings.setCloudBackupAutoSync(true);
            CloudBackupSettingActivity s = CloudBackupTest.signIn();
            CloudBackupTest.await(() -> !CloudSyncManager.hasBackupData() && FileStorage.getFiles(HideFile.FileType.PHOTO, true).size() == 2);
            for (HideFile f : FileStorage.getFiles(HideFile.FileType.PHOTO, true)) {
                assertEquals("a.jpg", f.getName()); // the name Drive records, as the next listing looks for it
                assertEquals(f.getFolderName().equals("Trip") ? "trip" : "pixels", new String(Files.readAllBytes(new File(f.getPath()).toPath())));
            }
            assertEquals(1, FileStorage.getFiles(HideFile.FileType.PHOTO, "Trip", true).size());
            // A later full sync ("sync now") finds the restored file: nothing is fetched again.
            android.view.View sync = s.findViewById(com.talrobex.hidemaster.R.id.cloud_backup_sync);
            sync.performClick();
            assertFalse(sync.isEnabled());
            CloudBackupTest.await(() -> sync.isEnabled() && !CloudSyncManager.hasBackupData());
            assertEquals(2, FileStorage.getFiles(HideFile.FileType.PHOTO, true).size());
            assertEquals(2, t.drive.served);
            assertEquals(2, t.drive.files().size()); // not sent back
        } finally {
            t.tearDown();
        }
    }
}
