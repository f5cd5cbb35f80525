package com.talrobex.hidemaster.ui.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** A fresh install signed in to the account downloads the photo Drive holds into the vault. */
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
            LocalSettings.setCloudBackupAutoSync(true);
            CloudBackupTest.signIn();
            CloudBackupTest.await(() -> FileStorage.getFiles(HideFile.FileType.PHOTO, true).size() == 1);
            HideFile f = FileStorage.getFiles(HideFile.FileType.PHOTO, true).get(0);
            assertTrue(f.getName().endsWith("a.jpg")); // kept under the vault's hide-file name
            assertEquals("pixels", new String(Files.readAllBytes(new File(f.getPath()).toPath())));
        } finally {
            t.tearDown();
        }
    }
}
