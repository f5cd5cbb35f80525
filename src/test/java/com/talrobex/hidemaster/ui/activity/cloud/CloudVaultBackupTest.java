package com.talrobex.hidemaster.ui.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.bean.CloudFolderConfig;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import app.db.DatabaseManager;
import app.hide.model.MediaInfo;

/**
 * The vault hands its work to the sync engine (FileOperationDoneHandle): a photo hidden with backup on is
 * stored by the Drive stand-in, its copy follows a move and an album rename, deleting it removes the copy.
 * An album left out of the backup choice stays off Drive.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the package named only sets it apart): the engine it starts belongs to this app alone.
@Config(instrumentedPackages = "com.talrobex.hidemaster.vaultbackup")
public class CloudVaultBackupTest {
    @Test
    public void hiddenPhotoBackedUpThenDeleted() throws Exception {
        CloudBackupTest t = new CloudBackupTest();
        t.setUp();
        try {
            LocalSettings.setCloudBackupAutoSync(true);
            CloudBackupSettingActivity s = CloudBackupTest.signIn();
            // Photos of the album "Default" chosen for backup, not those of "Default2".
            LocalSettings.setCloudBackUpAlbums(Collections.singletonMap("photo", new CloudFolderConfig(false, Collections.singletonList("Default"))));
            File other = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/b.jpg");
            other.getParentFile().mkdirs();
            try (FileWriter w = new FileWriter(other)) { w.write("other"); }
            AppGlobals.hideFiles(Collections.singletonList(HideFile.create(t.app, other.getPath(), FileStorage.resolvePath(false, "Default2", HideFile.FileType.PHOTO), HideFile.FileType.PHOTO)), true);
            File src = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/a.jpg");
            try (FileWriter w = new FileWriter(src)) { w.write("pixels"); }
            HideFile f = HideFile.create(t.app, src.getPath(), FileStorage.resolvePath(false, "Default", HideFile.FileType.PHOTO), HideFile.FileType.PHOTO);
            List<HideFile> hidden = AppGlobals.hideFiles(Collections.singletonList(f), true);
            // Stored on Drive, and its sync record (with the Drive id) kept on the device.
            CloudBackupTest.await(() -> t.drive.files().size() == 1 && DatabaseManager.getInstance().getDaoSession().loadAll(MediaInfo.class).stream().anyMatch(m -> m.getFileId() != null));
            assertEquals("pixels", new String(Files.readAllBytes(new File(t.kept, t.drive.files().keySet().iterator().next() + ".bin").toPath())));
            // Moved to another album: the Drive copy's folder and the sync record follow.
            hidden = AppGlobals.moveFiles(hidden, "Trip");
            CloudBackupTest.await(() -> t.drive.files().values().iterator().next().getAsJsonObject("appProperties").get("folder").getAsString().endsWith("/Trip")
                    && DatabaseManager.getInstance().getDaoSession().loadAll(MediaInfo.class).get(0).getFilePath().contains("/Trip/"));
            // The album renamed: the copy follows it, and a full sync ("sync now") sends and fetches nothing more.
            assertTrue(AppGlobals.renameFolder(HideFile.FileType.PHOTO, FileStorage.resolvePath(false, "Trip", HideFile.FileType.PHOTO), "Travel"));
            CloudBackupTest.await(() -> t.drive.files().values().iterator().next().getAsJsonObject("appProperties").get("folder").getAsString().endsWith("/Travel")
                    && DatabaseManager.getInstance().getDaoSession().loadAll(MediaInfo.class).get(0).getFilePath().contains("/Travel/"));
            android.view.View sync = s.findViewById(com.talrobex.hidemaster.R.id.cloud_backup_sync);
            sync.performClick();
            CloudBackupTest.await(() -> sync.isEnabled() && !com.talrobex.hidemaster.cloud.CloudSyncManager.hasBackupData());
            assertEquals(1, t.drive.files().size());
            assertEquals(2, FileStorage.getFiles(HideFile.FileType.PHOTO, true).size());
            // Deleted from the album as listed there.
            AppGlobals.deleteFiles(AppGlobals.listFiles(HideFile.FileType.PHOTO, "Travel", false));
            CloudBackupTest.await(() -> t.drive.files().isEmpty());
        } finally {
            t.tearDown();
        }
    }
}
