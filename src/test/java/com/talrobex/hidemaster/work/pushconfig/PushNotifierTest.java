/*
 * Checks the boost reminder from server config to tap. It first grants external storage access and
 * fakes memory use through the ActivityManager shadow. It then fetches a push config from a
 * loopback BackendServer and waits until PushConfigPrefs reports the USER_PRESENT push enabled. An
 * ACTION_USER_PRESENT broadcast must then post a notification. Sending that notification's content
 * intent must start ProcessClearActivity.
 */
package com.talrobex.hidemaster.work.pushconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.talrobex.hidemaster.ui.activity.clean.ProcessClearActivity;
import com.talrobex.hidemaster.work.helper.BackendJobsTest;
import com.talrobex.hidemaster.work.helper.RemoteConfigHelper;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.net.backend.BackendServer;

/** With the server's push config on and memory full, unlocking the screen posts the boost reminder; its tap opens boost. */
@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {
    @Test
    public void boostReminderPostedAndTapOpensBoost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // With 100 of 1000 available, 90 percent of memory is in use, which is above the 50 set as
        // systemNoticeSpeedPercent below.
        memory.totalMem = 1000;
        memory.availMem = 100;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        LocalSettings.setLastCleanProcessTime(0); // no boost lately
        BackendServer backend = BackendServer.start();
        try {
            backend.config.put("getPushNoticeConfig", new JSONObject().put("errno", 0).put("data", new JSONObject()
                    .put("systemNoticeSpeedState", true).put("systemNoticeSpeedPercent", 50).put("pushInterval", 0)));
            LocalSettings.setLastHttpReqTime(0L);
            RemoteConfigHelper.fetchAllConfigs();
            BackendJobsTest.await(() -> PushConfigPrefs.isPushEnabled("USER_PRESENT", 2));
        } finally {
            // The finally block stops the server and restores the address property even when the
            // await fails.
            backend.stop();
        }
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // idle() runs the receiver and whatever it posts to the main thread before the
        // notification manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(nm).getNotification(2 + 15);
        // Sending the intent and idling again lets the start reach the shadow application, which
        // records it as the next started activity.
        reminder.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProcessClearActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
