/*
 * Tests the file-operation listener and the move of records from the v1 store into v2, reusing the
 * hide, settle, open, pick and confirm helpers of the album and hidden-file tests. The first test
 * records which callback methods fire while a photo is hidden and then moved to the bin. The
 * second puts a record for an on-disk photo only into the v1 DAO and renames its album through the
 * Folders page.
 */
package com.talrobex.hidemaster.ui.activity.operation;

import static com.talrobex.hidemaster.rebuild.hidefile.HiddenFileActivityTest.*;
import static com.talrobex.hidemaster.ui.activity.operation.GalviLinHideActivityTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;
import app.db.DatabaseManager;
import app.hide.model.FileHideInfo;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.core.done.FileActionDoneCallback;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.gen.FileHideInfoDao;
import com.talrobex.hidemaster.rebuild.hidefile.HiddenFileActivity;
import com.talrobex.hidemaster.rebuild.hidefile.fragment.FolderFragment;
import com.talrobex.hidemaster.rebuild.hidefile.widget.FolderActionView;
import com.talrobex.hidemaster.work.data.LocalSettings;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The file-operation engine (FileOperatorWrapper) under the vault's operations: its listeners and the v1 record store. */
@RunWith(RobolectricTestRunner.class)
public class FileEngineTest {
    /** J16, J18: hide, then to the bin from the album screen: the dispatcher tells each listener, FileOperationDoneHandle among them. */
    @Test
    public void operationsNotifyListeners() throws Exception {
        grantStorage();
        List<String> events = new ArrayList<>();
        // A dynamic proxy implements FileActionDoneCallback: equals compares by identity with its
        // one argument, and every other call appends the method's name to events.
        AppGlobals.instance.setFileOperationListener((FileActionDoneCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FileActionDoneCallback.class}, (p, m, a) -> m.getName().equals("equals") ? p == a[0] : events.add(m.getName())));
        // Starts from 4 so that the later 0 shows the hide changed it.
        LocalSettings.setCloudBackupImageSyncStatus(4);
        hide("a.jpg", "Trip");
        // FileOperationDoneHandle: with no cloud account the photo can't be backed up, so its category's option goes off.
        assertEquals(0, LocalSettings.getCloudBackupImageSyncStatus());
        pick(open("Trip", "photo"), R.id.imageHome);
        confirm();
        // Across the hide and the move to the bin, the listener saw exactly these two calls, in
        // this order.
        assertEquals(Arrays.asList("onFilesCopied", "onFilesDeleted"), events);
    }

    /** J15, J17: a photo only the v1 store (lds.db) knows moves into v2 (Room) when its album is renamed on the Folders page. */
    @Test
    public void v1RecordMovesToV2() throws Exception {
        grantStorage();
        // The file sits where FileStorage resolves hidden photos of album Old and holds six bytes,
        // matching the 6L size in the record.
        File photo = new File(FileStorage.resolvePath(false, "Old", HideFile.FileType.PHOTO), "old.jpg");
        photo.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(photo)) { w.write("pixels"); }
        FileHideInfoDao v1 = DatabaseManager.getInstance().getDaoSession().getFileHideInfoDao();
        v1.insert(new FileHideInfo(null, photo.getPath(), "/sdcard/DCIM/old.jpg", null, "old", ".jpg", "image/jpeg", 6L, 5L));
        // There is no v2 record yet: the photo is known only to v1.
        assertTrue(FileStorage.getFiles(HideFile.FileType.PHOTO, true).isEmpty());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HiddenFileActivity.class).putExtra("actionType", "photo");
        HiddenFileActivity activity = Robolectric.buildActivity(HiddenFileActivity.class, intent).setup().get();
        settle();
        // Page 1 of the pager is the Folders page.
        activity.getBinding().viewPager.setCurrentItem(1);
        settle();
        FolderFragment folders = (FolderFragment) activity.getCurPage();
        // Folder order is not fixed: the index is 0 if the first folder is Old, otherwise 1.
        int old = folders.getAdapter().getFolders().get(0).getFolderName().equals("Old") ? 0 : 1;
        // The long press selects the folder and brings up the bottom bar that holds Rename.
        folders.getBinding().recyclerView.getChildAt(old).performLongClick();
        FolderActionView bar = folders.getBinding().bottomActionView;
        bar.getBinding().tvRename.performClick();
        ((TextView) bar.getHiderFolderDialog().findViewById(R.id.input_filed)).setText("New");
        bar.getHiderFolderDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        // After the rename, the v1 table is empty and v2 holds the photo under New with its
        // original path kept.
        assertEquals(0, v1.count());
        HideFile moved = FileStorage.getFiles(HideFile.FileType.PHOTO, true).get(0);
        assertEquals("New", moved.getParent());
        assertEquals("/sdcard/DCIM/old.jpg", moved.getOriginPath());
    }
}
