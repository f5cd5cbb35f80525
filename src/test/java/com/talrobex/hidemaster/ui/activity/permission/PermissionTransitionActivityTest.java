/*
 * Steps the permission wizard through usage access, notification listener access and overlay
 * permission, faking each grant through shadows. Each stage is read from the app's
 * started-activity queue. Usage access starts denied, and a settings activity is registered so its
 * intent resolves. After that grant the wizard is brought back by a started intent; the later
 * grants are each followed by a pause and resume. At the end the wizard starts MainActivity and
 * finishes.
 */
package com.talrobex.hidemaster.ui.activity.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.talrobex.hidemaster.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/** First request: usage access, then notification access, then overlay, each granted in settings; then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTransitionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the action of the next started intent that has one, or null once the queue is empty;
     * explicit intents with no action are consumed and dropped on the way.
     */
    private String nextSettingsAction() {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (i.getAction() != null) return i.getAction();
        }
        return null;
    }

    /**
     * Usage access is set through the GET_USAGE_STATS app op for this uid and package.
     */
    private void usageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void wizardWalksThroughThreePermissions() throws Exception {
        usageAccess(AppOpsManager.MODE_IGNORED);
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Usage");
        // The settings activity answers ACTION_USAGE_ACCESS_SETTINGS with CATEGORY_DEFAULT, which
        // implicit intent resolution requires, so the wizard's intent finds a target.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter usage = new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        usage.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, usage);
        // startForFirstRequest only records an intent on the app; buildActivity with that intent
        // creates the wizard.
        PermissionTransitionActivity.startForFirstRequest(app, true);
        ActivityController<PermissionTransitionActivity> c =
                Robolectric.buildActivity(PermissionTransitionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextSettingsAction());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        Intent back = null; // the monitor polls each second, then brings the wizard back
        // Up to 100 rounds, each moving the fake clock 500 ms (about 50 s of fake time in all),
        // until a started intent names the wizard class; other started intents are skipped.
        for (int i = 0; i < 100 && (back == null || !back.getComponent().getClassName().equals(PermissionTransitionActivity.class.getName())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            back = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(PermissionTransitionActivity.class.getName(), back.getComponent().getClassName());
        // The next step is shown only after a resume, so each grant is followed by
        // pause().resume().
        c.pause().resume();
        assertTrue(nextSettingsAction().contains("NOTIFICATION_LISTENER"));

        // The setting holds flattened component names as package/class; writing the listener there
        // grants notification access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.talrobex.hidemaster.notification.NotificationListener");
        c.pause().resume();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextSettingsAction());

        ShadowSettings.setCanDrawOverlays(true);
        c.pause().resume();
        // MainActivity is started without an action, so it is read straight from the queue rather
        // than through nextSettingsAction.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(c.get().isFinishing());
    }
}
