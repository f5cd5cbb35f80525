/*
 * Checks the Photos tile of the main screen end to end. The test reads the count on tile 0, clicks
 * the tile to get the vault intent and hides one photo directly through AppGlobals. It then hands
 * RESULT_OK back to the main screen and waits for the tile to show one more item. count() idles
 * the main looper and forces a measure and layout of the tile list at 1080x1920 before reading a
 * child, so the RecyclerView has bound its children.
 */
package com.talrobex.hidemaster.ui.adapter.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.rebuild.hidefile.HiddenFileActivity;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The main screen's tiles: the Photos tile opens the photo vault; a photo hidden there raises its count on return. */
@RunWith(RobolectricTestRunner.class)
public class MainTilesTest {
    private static TextView count(RecyclerView tiles, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        // Without a layout pass the RecyclerView holds no child views and getChildAt returns null.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);
        return tiles.getChildAt(i).findViewById(R.id.mainItemFileNum);
    }

    @Test
    public void hiddenPhotoCountsOnItsTile() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        // lastClick is a static field of ClickGuard, so a value set by an earlier test in the same
        // process would remain.
        java.lang.reflect.Field last = com.talrobex.hidemaster.util.ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        // Long.MIN_VALUE / 2 keeps now minus lastClick near 2^62, far beyond any debounce gap
        // without wrapping; Long.MIN_VALUE itself would make that difference overflow to a
        // negative number.
        last.setLong(null, Long.MIN_VALUE / 2); // the last click of an earlier test (same process, reset clock)
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.mainFileRecycler);
        // Waits up to about 2 s for the main screen's load, laying the tiles out again each round.
        for (int i = 0; i < 200 && !main.isLoaded(); i++) { Thread.sleep(10); count(tiles, 0); }
        // The tile text reads "<n> items"; the number is the part before the first space.
        int before = Integer.parseInt(count(tiles, 0).getText().toString().split(" ")[0]);

        tiles.getChildAt(0).performClick(); // the Photos tile opens the photo vault, for a result
        // The vault is started for a result; receiveResult below returns RESULT_OK with the same
        // intent, and that return leads to the recount.
        ShadowActivity.IntentForResult vault = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HiddenFileActivity.class.getName(), vault.intent.getComponent().getClassName());
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg");
        photo.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(photo)) { w.write("pixels"); }
        // Hides the file directly, without building the vault screen, so only the result path of
        // the main screen is exercised.
        AppGlobals.hideFiles(Collections.singletonList(HideFile.create(app, photo.getPath(),
                FileStorage.resolvePath(false, "Default", HideFile.FileType.PHOTO), HideFile.FileType.PHOTO)), true);
        shadowOf(main).receiveResult(vault.intent, Activity.RESULT_OK, null);
        String after = (before + 1) + " items";
        // contentEquals compares against the CharSequence from getText; the loop waits up to about
        // 2 s for the new count.
        for (int i = 0; i < 200 && !after.contentEquals(count(tiles, 0).getText()); i++) Thread.sleep(10);
        assertEquals(after, count(tiles, 0).getText().toString());
        com.talrobex.hidemaster.work.helper.event.EventCenter.getInstance().unregisterAll(); // as the main screen's onDestroy
    }
}
