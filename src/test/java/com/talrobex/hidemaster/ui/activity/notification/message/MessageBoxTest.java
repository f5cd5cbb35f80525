/*
 * Robolectric tests drive three screens against shared process state: the app-settings list that
 * writes the hide list, the message box that reads notifications stored through
 * NotificationContentProvider, and the box's banner, whose config comes from a local backend.
 * Before each test, setUp registers that provider and a launcher activity for com.example.chat.
 * The post helper fills the store, list forces a layout so rows exist as child views, and text
 * reads one row's label.
 */
package com.talrobex.hidemaster.ui.activity.notification.message;

import static com.talrobex.hidemaster.work.helper.BackendJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.ads.AdScreensTest;
import com.talrobex.hidemaster.notification.core.NotificationContentProvider;
import com.talrobex.hidemaster.work.helper.BackendJobsTest;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;
import com.talrobex.hidemaster.work.model.NotificationWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.net.backend.BackendServer;

/** The settings switch an app's notifications into the box; the box groups them by app, opens and deletes them, with its banner when the scene is on. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
    /**
     * The Robolectric application, used as the context for intents and for the package manager
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Creates the provider and registers it under this authority, so content lookups on that
        // authority reach it during the test.
        Robolectric.setupContentProvider(NotificationContentProvider.class,
                "com.talrobex.hidemaster.notification.SharedPrefProvider");
        // A fake app with a launcher entry: the settings list is expected to show com.example.chat
        // as a row, and opening one of its notifications starts an intent for this package.
        ComponentName main = new ComponentName("com.example.chat", "com.example.chat.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Posts one notification with the given title under pkg, with uid 10001 and post time 1000 +
     * id: ids 1 and 3 give times 1001 and 1003, so a later id is always newer.
     */
    private static void post(String pkg, int id, String title) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c").setContentTitle(title).build();
        NotificationContentProvider.postNotificationObject(new NotificationWrapper(new StatusBarNotification(pkg, pkg,
                id, null, 10001, 0, n, Process.myUserHandle(), null, 1000L + id)));
    }

    private static RecyclerView list(android.app.Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // A RecyclerView creates its child rows only in a layout pass; measuring and then laying
        // out at 1000 by 2000 makes getChildAt return rows, and callers repeat this after each
        // click that changes the data.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Row is an index among the laid-out child views, not an adapter position.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void switchPerAppStoresTheHideList() throws Exception {
        NotificationSettingActivity a = Robolectric.buildActivity(NotificationSettingActivity.class,
                new Intent(app, NotificationSettingActivity.class).putExtra("from", "guide")).setup().get();
        BackendJobsTest.await(() -> list(a, R.id.apps_setting_list).getChildCount() > 0);
        RecyclerView list = list(a, R.id.apps_setting_list);
        int row = 0;
        while (!text(list, row, R.id.apps_item_detail).equals("com.example.chat")) row++;
        // Tapping the row flips its switch and puts the package on the filter list; the box button
        // then starts MessageBoxActivity.
        list.getChildAt(row).performClick();
        assertTrue(((CheckBox) list.getChildAt(row).findViewById(R.id.apps_item_switch)).isChecked());
        assertTrue(NotificationServiceConfigManager.getFilterPackages().contains("com.example.chat"));
        a.findViewById(R.id.apps_setting_box).performClick();
        assertEquals(MessageBoxActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boxGroupsByAppOpensAndDeletes() {
        post("com.example.chat", 1, "Ann");
        post("com.example.news", 2, "Headline");
        post("com.example.chat", 3, "Bob");
        Intent intent = new Intent(app, MessageBoxActivity.class).putExtra("type", 1);
        ActivityController<MessageBoxActivity> box = Robolectric.buildActivity(MessageBoxActivity.class, intent).setup();
        MessageBoxActivity a = box.get();
        // Runs the main looper's pending tasks so the box has loaded the three stored
        // notifications before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(a, R.id.apps_msg_list);
        // Three notifications from two apps give two group rows, with the chat group first.
        assertEquals(2, list.getChildCount());
        assertEquals("com.example.chat", text(list, 0, R.id.apps_item_title));
        list.getChildAt(0).performClick();
        list = list(a, R.id.apps_msg_list);
        // Expanding the chat group adds its two notifications: two headers plus two rows, with
        // Bob's right below the chat header.
        assertEquals(4, list.getChildCount());
        assertEquals("Bob", text(list, 1, R.id.apps_item_title));
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening Bob's row removes it from the store (3 to 2) and starts an activity for the chat
        // package.
        assertEquals(2, NotificationContentProvider.getNotificationCount());
        assertEquals("com.example.chat", shadowOf(a).getNextStartedActivity().getPackage());
        a.findViewById(R.id.apps_msg_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clear removes every remaining notification, and the list then lays out no rows.
        assertEquals(0, NotificationContentProvider.getNotificationCount());
        assertEquals(0, list(a, R.id.apps_msg_list).getChildCount());
        box.pause().stop().destroy(); // its banner listener leaves the process-wide ad engine
    }

    @Test
    public void bannerShowsOnlyWhenItsSceneIsOn() throws Exception {
        // A local backend serves the ad configuration; finally stops it even if an assertion
        // fails.
        BackendServer backend = BackendServer.start();
        try {
            await(() -> AdManager.getInstance().isInitialized()); // the app's start joins the ad engine
            for (boolean on : new boolean[]{false, true}) {
                // The first pass serves the scene switched off, the second switched on.
                AdScreensTest.serveScene(backend, "getBannerAdMessageListConfig", AdSceneKeys.msgBoxBanner, on, "1003");
                ActivityController<MessageBoxActivity> box = Robolectric.buildActivity(MessageBoxActivity.class,
                        new Intent(app, MessageBoxActivity.class).putExtra("type", 1)).setup();
                ViewGroup banner = box.get().findViewById(R.id.apps_msg_ad);
                if (on) {
                    await(() -> banner.getChildCount() == 1);
                } else {
                    // Advances the looper clock by two seconds so delayed tasks, such as a banner
                    // load, get their chance before checking that nothing was attached.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                    assertEquals(0, banner.getChildCount());
                }
                // Each box is destroyed before the next pass, so the second pass checks its banner
                // alone.
                box.pause().stop().destroy();
            }
        } finally {
            backend.stop();
        }
    }
}
