package com.talrobex.hide;

import static org.junit.Assert.*;

import android.app.Application;
import com.talrobex.hide.file.Folder;
import com.talrobex.hide.file.HideFile;
import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Hides a photo, moves it to the bin and back, to another album, renames the album and unhides it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppGlobalsTest {
    @Test
    public void hideRecycleRestoreUnhide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File sd = new File(app.getCacheDir(), "sd");
        sd.mkdirs();
        AppGlobals.instance.setHideConfig(new HideConfig.HideConfigBuilder(app, ".hide", sd.getPath(), "").build());
        File src = new File(sd, "DCIM/a.jpg");
        src.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(src)) { w.write("pixels"); }

        List<Folder> folders = AppGlobals.queryFolders(HideFile.FileType.PHOTO, true);
        assertEquals("Default", folders.get(0).getName());

        String dir = FileStorage.resolvePath(false, "Default", HideFile.FileType.PHOTO);
        HideFile f = HideFile.create(app, src.getPath(), dir, HideFile.FileType.PHOTO);
        List<HideFile> hidden = AppGlobals.hideFiles(Collections.singletonList(f), true);
        assertEquals(1, hidden.size());
        assertFalse(src.exists());
        assertTrue(new File(hidden.get(0).getPath()).exists());
        List<HideFile> listed = FileStorage.getFiles(HideFile.FileType.PHOTO, true);
        assertEquals(1, listed.size());
        assertEquals("a.jpg", listed.get(0).getName());
        assertEquals(1, AppGlobals.getFileCount(HideFile.FileType.PHOTO, "Default"));

        assertEquals(1, AppGlobals.recycleFiles(listed).size());
        assertEquals(0, FileStorage.getFiles(HideFile.FileType.PHOTO, true).size());
        List<HideFile> bin = FileStorage.getRecycleFiles(true);
        assertEquals(1, bin.size());
        assertTrue(bin.get(0).isDelete());

        assertEquals(1, AppGlobals.restoreFiles(bin).size());
        assertEquals(0, FileStorage.getRecycleFiles(true).size());
        listed = FileStorage.getFiles(HideFile.FileType.PHOTO, true);
        assertEquals(1, listed.size());

        assertTrue(AppGlobals.createFolder(HideFile.FileType.PHOTO, "Trip"));
        assertEquals(1, AppGlobals.moveFiles(listed, "Trip").size());
        assertEquals(1, AppGlobals.getFileCount(HideFile.FileType.PHOTO, "Trip"));
        assertTrue(AppGlobals.renameFolder(HideFile.FileType.PHOTO, FileStorage.resolvePath(false, "Trip", HideFile.FileType.PHOTO), "Holiday"));
        listed = FileStorage.getFiles(HideFile.FileType.PHOTO, true);
        assertEquals("Holiday", listed.get(0).getParent());

        assertEquals(1, AppGlobals.unhideFiles(listed, null).size());
        assertTrue(src.exists());
        assertEquals(0, FileStorage.getFiles(HideFile.FileType.PHOTO, true).size());
    }
}
