/*
 * Robolectric tests drive the junk clean and boost screens and the result page that follows them.
 * Each test builds an activity from the intent its launcher queued on the shadow application. It
 * then advances the main looper, and for the boost spin also the wall clock and drawing, until
 * ClearResultActivity is queued. It then checks that the source screen finishes. The junk test
 * writes a 300000-byte cache file to external storage and expects it to be counted, deleted and
 * reported in the result header.
 */
package com.talrobex.hidemaster.ui.activity.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.work.model.clean.CleanResultHeaderModel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Junk clean (found, counted down never below zero, cleaned), boost with nothing to end, and the result page's card. */
@RunWith(RobolectricTestRunner.class)
public class CleanJobsTest {
    /**
     * Marks the usage-stats and manage-external-storage app ops as allowed for this app's own uid
     * and package, so the screens under test find both granted.
     */
    static void grantBoost(Application app) {
        for (String op : new String[]{AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE}) {
            shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                    .setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
    }

    /** The boost spin runs on the wall clock and moves only when drawn. */
    private static Intent awaitStarted(Application app, android.view.View drawn) throws InterruptedException {
        // Polls for up to 400 rounds, each sleeping 40 ms, so about 16 seconds of wall time; each
        // round draws the view onto a 100 by 100 bitmap so the spin can move, lets the main looper
        // run 100 ms of queued work, then takes the next started activity, and null comes back if
        // none was started.
        Intent started = null;
        for (int i = 0; i < 400 && started == null; i++) {
            Thread.sleep(40);
            drawn.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void boostEndsWhenNothingToBoost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantBoost(app);
        // startProcessClear only queues an intent on the shadow application; the activity is then
        // built from that queued intent, so it gets the launcher's extras.
        ProcessClearActivity.startProcessClear(app);
        org.robolectric.android.controller.ActivityController<ProcessClearActivity> c =
                Robolectric.buildActivity(ProcessClearActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ProcessClearActivity a = c.get();
        // With nothing running to end, the spin has to finish on its own and open the result page.
        Intent result = awaitStarted(app, a.findViewById(R.id.process_clear_view));
        assertEquals(ClearResultActivity.class.getName(), result.getComponent().getClassName());
        // A further second of looper time runs before isFinishing is read, so a finish posted
        // after the result page starts is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        c.destroy();
    }

    @Test
    public void resultAfterBoostRecommendsJunkClean() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.talrobex.hidemaster.work.data.LocalSettings.setLastCleanTrashTime(0); // no junk clean in the last 10 minutes
        Intent intent = ClearResultActivity.buildIntent(app, new CleanResultHeaderModel(2, "Device optimized", 0, R.string.txt_boost));
        ClearResultActivity a = Robolectric.buildActivity(ClearResultActivity.class, intent).setup().get();
        // Three seconds of looper time let the page's delayed work and list loading run before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Device optimized", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        RecyclerView list = a.findViewById(R.id.result_list);
        // A RecyclerView creates child views only when laid out, so it is measured and laid out at
        // 1000 by 2000 before child 0, the recommendation card whose action opens junk clean, is
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.tv_action).performClick();
        assertEquals(TrashClearActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanListsAndCleansJunk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        grantBoost(app);
        // A 300000-byte file in an app's cache folder on external storage is the junk the scan
        // should find.
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/x/cache/a.bin");
        cache.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[300000]);
        }
        TrashClearActivity.launch(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<TrashClearActivity> c =
                Robolectric.buildActivity(TrashClearActivity.class, intent).setup();
        TrashClearActivity a = c.get();
        TextView size = a.findViewById(R.id.tv_header_size);
        Intent result = null;
        // Up to 300 rounds of a 5 ms sleep plus 100 ms of looper time; on every round the header
        // size must not start with a minus sign, which catches a countdown that goes below zero.
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(size.getText().toString().startsWith("-"));
            result = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ClearResultActivity.class.getName(), result.getComponent().getClassName());
        // The header model's timeMillis field carries the cleaned total here, 300000, the size of
        // the one file written.
        assertEquals(300000, ((CleanResultHeaderModel) result.getParcelableExtra("key_header_model")).timeMillis);
        assertFalse(cache.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        c.destroy();
    }
}
