/*
 * Builds status-bar notifications in the test and feeds them straight to the notification listener
 * service, then checks what the app keeps and cancels. Both tests register the content provider
 * under the authority the app's code uses, switch the service on and list one app. They then post
 * notifications and poll the main looper until the provider reports them stored. The first test
 * checks that only the listed app's two notifications are kept and cancelled, how the message
 * presenter groups them, and that removing the app drops them. The second posts 102 messages to
 * check the cap.
 */
package com.talrobex.hidemaster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.talrobex.hidemaster.notification.core.NotificationContentProvider;
import com.talrobex.hidemaster.work.manager.AppListManager;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;
import com.talrobex.hidemaster.work.model.NotificationGroup;
import com.talrobex.hidemaster.work.model.NotificationWrapper;
import com.talrobex.hidemaster.work.presenter.MessagePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A notification of an app chosen in the settings is taken off the status bar (cancel request) and
 * kept for the message box, grouped by its app. (Pending: needs the core classes in the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHidingTest {

    /**
     * The id is added to the post time, so a larger id makes a newer notification; the channel is
     * "c".
     */
    private static StatusBarNotification post(String pkg, int id, String title, String text) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, id, null, 10001, 0, n, Process.myUserHandle(), null,
                System.currentTimeMillis() + id);
    }

    @Test
    public void chosenAppsNotificationIsHiddenAndKept() throws Exception {
        // The provider is registered under the authority the app's code addresses, so the static
        // count and list calls reach it.
        Robolectric.setupContentProvider(NotificationContentProvider.class,
                "com.talrobex.hidemaster.notification.SharedPrefProvider");
        NotificationServiceConfigManager.setServiceEnabled(true);
        // Only the chat package is listed; the news package is left out and its notification must
        // not be kept.
        NotificationServiceConfigManager.setWhiteList("#com.example.chat");
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();

        listener.onNotificationPosted(post("com.example.chat", 1, "Ann", "See you at 8"));
        listener.onNotificationPosted(post("com.example.news", 2, "News", "Headline"));
        listener.onNotificationPosted(post("com.example.chat", 3, "Bob", "Hi"));
        // Storage finishes off the test thread, so the test sleeps and idles up to 200 times,
        // about 2 seconds, until two are stored.
        for (int i = 0; i < 200 && NotificationContentProvider.getNotificationCount() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, NotificationContentProvider.getNotificationCount());
        List<String> cancelled = new ArrayList<>();
        // Counts each broadcast sent with the cancel action, one per notification taken off the
        // status bar.
        for (Intent intent : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("action_cancel_notification".equals(intent.getAction())) {
                cancelled.add(intent.getExtras() == null ? null : "cancel");
            }
        }
        assertEquals(2, cancelled.size());

        List<NotificationGroup> groups = new MessagePresenter(1).getNotifications();
        assertEquals(1, groups.size());
        assertEquals("com.example.chat", groups.get(0).packageName);
        assertEquals(2, groups.get(0).count);
        // Bob was posted with id 3, the later post time, so the group carries the newest title.
        assertEquals("Bob", groups.get(0).title);

        // An app that is uninstalled loses its kept messages (AppListManager removes by key "<pkg>1").
        AppListManager.getInstance().removeApp("com.example.chat");
        assertEquals(0, NotificationContentProvider.getNotificationCount());
        ArrayList<NotificationWrapper> left = NotificationContentProvider.getNotificationList(1);
        assertTrue(left.isEmpty());
    }

    /** At 100 kept messages each new one first cuts the list back to its newest 100 (message 2 of the core). */
    @Test
    public void keptListIsCutBackAtAHundred() throws Exception {
        Robolectric.setupContentProvider(NotificationContentProvider.class,
                "com.talrobex.hidemaster.notification.SharedPrefProvider");
        NotificationServiceConfigManager.setServiceEnabled(true);
        NotificationServiceConfigManager.setWhiteList("#com.example.chat");
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // Each post waits until its id shows up in the kept list before the next is sent, so
        // stored order follows post order.
        for (int id = 1; id <= 102; id++) {
            listener.onNotificationPosted(post("com.example.chat", id, "Ann", "Message " + id));
            final int posted = id;
            for (int i = 0; i < 200 && NotificationContentProvider.getNotificationList(1).stream()
                    .noneMatch(w -> w.id == posted); i++) {
                Thread.sleep(2);
                ShadowLooper.idleMainLooper();
            }
        }
        // The cut runs before the new message is stored: 100 plus the newest.
        assertEquals(101, NotificationContentProvider.getNotificationCount());
    }
}
