/*
 * Tests for the app locker's relock timing and its broadcast receivers. The screen-off test locks
 * another app, switches to it through AppLockManager.onForegroundChanged, turns the screen off,
 * backdates the last screen-off time and fires the scheduled alarm by hand; then it counts lock
 * overlays. Overlays are read from the fake window manager's list of added views, and each shown
 * lock screen counts as one. The other test sends the outgoing-call broadcast with a dial code,
 * then the close-system-dialogs broadcast with the home-key reason.
 */
package com.talrobex.hidemaster.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.work.model.AppInfo;
import com.talrobex.hidemaster.ui.activity.StartAppTransitionActivity;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.AppLockManager;
import com.talrobex.hidemaster.work.manager.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

import app.lock.util.PasswordUtils;

/** Relock by mode through the three-minute alarm; dial code, home key and screen receivers. */
@RunWith(RobolectricTestRunner.class)
public class LockReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The launcher and another app serve as the two components passed to onForegroundChanged, to
     * simulate switching between apps.
     */
    private final ComponentName launcher = new ComponentName("com.android.launcher", "L");
    private final ComponentName other = new ComponentName("com.other.app", "com.other.app.Main");

    private List<View> overlays() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    @Test
    public void threeMinutesAfterScreenOffTheAppLocksAgain() throws Exception {
        // Overlay permission is granted so a lock screen can be added as a window at all.
        ShadowSettings.setCanDrawOverlays(true);
        // Password 1234 stored in number form, with password type 2 to go with it.
        SettingsStore.getInstance().setNumberPassword(PasswordUtils.encodeNumber(Arrays.asList(1, 2, 3, 4)));
        SettingsStore.getInstance().setPasswordType(2);
        AppInfo info = new AppInfo();
        info.packageName = other.getPackageName();
        AppManager.getInstance().lockApp(info);
        // Lock-time mode 2 is the one this test expects to relock three minutes after the screen
        // goes off.
        LocalSettings.setLockTimeType(2);
        AppLockManager.getInstance().lockApp(other.getPackageName()); // unlocked right before
        AppLockManager.getInstance().onForegroundChanged(launcher, other);
        shadowOf(Looper.getMainLooper()).idle();
        // Just unlocked, so coming back to the app shows no overlay.
        assertTrue(overlays().isEmpty());

        // Turning the screen off schedules the alarm that later decides whether to relock.
        AppLockManager.getInstance().onScreenChanged(Intent.ACTION_SCREEN_OFF);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // 181 000 ms is three minutes plus one second, so when the alarm runs it finds more than
        // three minutes since screen-off.
        LocalSettings.setLastScreenOffTime(System.currentTimeMillis() - 181_000L);
        // Sends the alarm's PendingIntent directly instead of moving the clock forward.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        AppLockManager.getInstance().onForegroundChanged(launcher, other);
        shadowOf(Looper.getMainLooper()).idle();
        // The same switch now brings up exactly one lock overlay.
        assertEquals(1, overlays().size());
    }

    @Test
    public void dialCodeOpensTheAppAndHomeKeyReactivatesTheLock() {
        // The dialled number is passed as the ordered broadcast's initial result data, which is
        // where the outgoing-call receiver reads it.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL), null, null, null, 0, "*#*#1234#*#*", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartAppTransitionActivity.class.getName(), started.getComponent().getClassName());

        SettingsStore.getInstance().setNumberPassword(PasswordUtils.encodeNumber(Arrays.asList(1, 2, 3, 4)));
        // Marking the session unlocked turns isLockEnabled off; the home-key broadcast must turn
        // it back on.
        SettingsStore.getInstance().setUnlocked(true);
        assertFalse(SettingsStore.getInstance().isLockEnabled());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", HomeKeyReceiver.REASON_HOME_KEY));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsStore.getInstance().isLockEnabled());
    }
}
