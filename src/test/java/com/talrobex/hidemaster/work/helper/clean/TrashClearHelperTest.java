package com.talrobex.hidemaster.work.helper.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** Junk put into a folder is found by a scan and removed by a clean, except what was unselected. */
@RunWith(RobolectricTestRunner.class)
public class TrashClearHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static File file(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    private static void await(boolean[] flag) throws InterruptedException {
        for (int i = 0; i < 200 && !flag[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(flag[0]);
    }

    @Test
    public void scanFindsJunkAndClearDeletesSelected() throws Exception {
        File root = folder.getRoot();
        File cache = file(new File(root, "Android/data/x/cache"), "a.bin", 1000);
        File log = file(root, "trace.log", 200);
        File apk = file(new File(root, "Download"), "old.apk", 300);
        File keep = file(root, "photo.jpg", 50);
        File empty = new File(root, "empty");
        empty.mkdirs();

        final boolean[] scanned = {false};
        final boolean[] cleared = {false};
        TrashClearHelper helper = TrashClearHelper.getInstance(RuntimeEnvironment.getApplication(), "test");
        helper.registerCallback(new IClear.ICallbackScan() {
            public void onStart() {
            }

            public void onProgressUpdate(int progress, int max, String desc) {
            }

            public void onFoundJunk(long totalSize, long cleanableSize, TrashInfo info) {
            }

            public void onFoundJunk(int category, long totalSize, long cleanableSize, TrashInfo info) {
            }

            public void onSingleTaskEnd(int category, long totalSize, long cleanableSize) {
            }

            public void onAllTaskEnd(boolean canceled) {
                scanned[0] = true;
            }
        }, new IClear.ICallbackClear() {
            public void onStart() {
            }

            public void onProgressUpdate(int progress, int max, TrashInfo info) {
            }

            public void onFinish(boolean canceled) {
                cleared[0] = true;
            }
        }, new Handler(Looper.getMainLooper()));
        helper.setOption("scan_paths", root.getPath());
        helper.scan();
        await(scanned);

        List<TrashCategory> categories = helper.getCategoryList();
        assertEquals(1000 + 200 + 300, TrashClearUtils.getResultInfo(categories).selectedSize);
        TrashInfo apkInfo = null;
        for (TrashCategory c : categories) {
            for (TrashInfo t : c.trashInfoList) {
                if (t.path.equals(apk.getPath())) {
                    apkInfo = t;
                }
            }
        }
        helper.onCheckedChanged(apkInfo);
        assertEquals(1200, TrashClearUtils.getResultInfo(helper.getCategoryList()).selectedSize);

        helper.clear();
        await(cleared);
        assertFalse(cache.exists());
        assertFalse(log.exists());
        assertFalse(empty.exists());
        assertTrue(apk.exists());
        assertTrue(keep.exists());
        helper.destroy("test");
    }
}
