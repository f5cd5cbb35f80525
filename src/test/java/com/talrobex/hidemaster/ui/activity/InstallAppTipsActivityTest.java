/*
 * Tests for the tip that offers to lock a newly installed recommended app. installChrome registers
 * a launcher activity for com.android.chrome in the fake package manager, calls
 * PackageChangedReceiver.onReceive directly with a PACKAGE_ADDED intent, and returns the next
 * activity the application started, or null. Both tests first turn the lock switch on and set a
 * pattern password, so the only difference between them is the new-app prompt setting. The first
 * confirms the tip's dialog; the second turns the prompt off from the lock settings screen
 * beforehand.
 */
package com.talrobex.hidemaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.lib.core.data.AppLockContentProvider;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.receiver.PackageChangedReceiver;
import com.talrobex.hidemaster.ui.activity.lock.AppLockScreensTest;
import com.talrobex.hidemaster.ui.activity.lock.AppLockSettingActivity;
import com.talrobex.hidemaster.work.manager.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A recommended app just installed brings the "lock it?" tip (unless switched off in the lock settings); OK locks it. */
@RunWith(RobolectricTestRunner.class)
public class InstallAppTipsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Chrome (a recommended app) is installed: what the app starts then, if anything. */
    private Intent installChrome() {
        ComponentName main = new ComponentName("com.android.chrome", "com.android.chrome.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter makes Chrome look like a launchable app.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        // The receiver is called directly, not through a broadcast, so it runs at once on the test
        // thread.
        new PackageChangedReceiver().onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.android.chrome")));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newInstallOffersLockAndOkLocksIt() {
        AppLockContentProvider.setSwitchState(true);
        SettingsStore.getInstance().setPatternPassword("0123");
        Intent tip = installChrome();
        assertEquals(InstallAppTipsActivity.class.getName(), tip.getComponent().getClassName());
        // The tip's intent carries the new app's package name.
        assertEquals("com.android.chrome", tip.getPackage());

        InstallAppTipsActivity a = Robolectric.buildActivity(InstallAppTipsActivity.class, tip).setup().get();
        // The tip shows a dialog; its confirm button is the OK that locks the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppManager.getInstance().isLocked("com.android.chrome"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void promptSwitchedOffInTheLockSettingsOffersNothing() {
        AppLockContentProvider.setSwitchState(true);
        SettingsStore.getInstance().setPatternPassword("0123");
        AppLockSettingActivity settings = Robolectric.buildActivity(AppLockSettingActivity.class,
                AppLockSettingActivity.createIntent(app, true)).setup().get();
        // The new-app-prompt row is found by its label and tapped once, which turns the setting
        // off.
        AppLockScreensTest.row(settings.findViewById(R.id.recycler_view), app.getString(R.string.item_new_app_prompt)).performClick();
        assertFalse(SettingsStore.getInstance().isNewAppPromptEnabled());
        // Clears activities started so far, so the null below reflects only the install.
        shadowOf(app).clearNextStartedActivities();
        assertNull(installChrome());
    }
}
