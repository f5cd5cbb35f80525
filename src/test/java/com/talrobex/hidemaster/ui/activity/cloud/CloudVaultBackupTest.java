package com.talrobex.hidemaster.ui.activity.cloud;

import static org.junit.Assert.assertEquals;

import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.HideFile;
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
 * stored by the Drive stand-in, deleting it removes the copy.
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
            CloudBackupTest.signIn();
            File src = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/a.jpg");
            src.getParentFile().mkdirs();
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
            AppGlobals.deleteFiles(hidden);
            CloudBackupTest.await(() -> t.drive.files().isEmpty());
        } finally {
            t.tearDown();
        }
    }
}
