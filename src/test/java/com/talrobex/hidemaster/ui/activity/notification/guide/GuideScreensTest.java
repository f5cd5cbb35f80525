/*
 * Tests the guide screens reached from the main screen, the settings list and the lock overlay.
 * All contexts share the application's single queue of started activities, so next() drains that
 * queue until it meets the wanted class name or data string, and fails when it runs out; each
 * screen is then built from the intent it returns. The tests fake what the guides react to:
 * notification-listener access and the notification permission, a document-tree grant, the device
 * maker and installed packages, and a four-digit unlock that should open the rate screen.
 */
package com.talrobex.hidemaster.ui.activity.notification.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.permission.SamsungSMSettingGuideActivity;
import com.talrobex.hidemaster.ui.activity.FiveStarActivity;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.SettingActivity;
import com.talrobex.hidemaster.ui.activity.feedback.FeedbackActivity;
import com.talrobex.hidemaster.ui.activity.lock.AppLockScreensTest;
import com.talrobex.hidemaster.ui.activity.notification.message.NotificationSettingActivity;
import com.talrobex.hidemaster.ui.activity.permission.PermissionSettingGuideActivity;
import com.talrobex.hidemaster.ui.floatingactionbutton.FloatButtonDialog;
import com.talrobex.hidemaster.util.analytics.ActionMapper;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.lock.manager.AppLockManager;
import app.lock.manager.config.LaunchIntentWrapper;
import app.lock.util.PasswordUtils;
import app.recommend.RecommendPrefs;

/** The guides: private messages, SD card, Samsung auto-run; and the rate screen after an unlock. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The next started intent for this class (or data), skipping others (one queue for all contexts). */
    private Intent next(Object want) {
        // A class is matched by component class name, a string by the intent's data string, which
        // covers intents with no component such as a store link; intents skipped on the way are
        // used up and cannot be found by a later call.
        String key = want instanceof Class ? ((Class<?>) want).getName() : (String) want;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (key.equals(i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString())) return i;
        }
        throw new AssertionError("not started: " + key);
    }

    /**
     * Sends one ACTION_DOWN at (1,1) straight to onTouchEvent, as a user touching anywhere on the
     * screen.
     */
    private void touch(Activity a) {
        long now = SystemClock.uptimeMillis();
        a.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void privateMessageGuideAsksForAccessThenOpensTheSettings() throws Exception {
        // the server's recommend chain (getCardRecommendConfig, as its task stores it): the exit dialog of the main screen
        RecommendPrefs.saveConfigJson("{\"function_display_order\":[\"2\"],\"interval\":3600,\"new_user_void_time\":0,\"dialog_open\":true}");
        ShadowEnvironment.addExternalDir("sdcard");
        // Back on the main screen must show the notification guide in its exit dialog, and
        // confirming records scene "2" and starts the guide.
        Robolectric.buildActivity(MainActivity.class).setup().get().onBackPressed();
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.notification_setting_guide_desc), ((TextView) exit.findViewById(R.id.desc)).getText().toString());
        exit.findViewById(R.id.confirm).performClick();
        assertEquals("2", RecommendPrefs.getLastScene());
        ActivityController<NotificationPrivateMsgGuideActivity> c = Robolectric.buildActivity(
                NotificationPrivateMsgGuideActivity.class, next(NotificationPrivateMsgGuideActivity.class)).setup();
        c.get().findViewById(R.id.btn_enable).performClick();
        // The enable button sends the user to the listener settings and starts the
        // notification-type PermissionSettingGuideActivity after a delay, which the 600 ms idle
        // lets run.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(c.get()).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(PermissionSettingGuideActivity.TYPE_NOTIFICATION,
                next(PermissionSettingGuideActivity.class).getIntExtra(PermissionSettingGuideActivity.KEY_TYPE, 0));

        // Grants listener access by writing the secure setting with the app's listener component,
        // and grants the notification permission, as the user would in the system settings.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.talrobex.hidemaster.notification.NotificationListener");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Polls up to 100 times, sleeping 20 ms and advancing the looper 500 ms each round, until
        // the config manager sees the grant.
        for (int i = 0; i < 100 && !NotificationServiceConfigManager.hasConfigured(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(NotificationServiceConfigManager.hasConfigured());
        assertTrue(NotificationServiceConfigManager.isNotificationEnabled());
        next(NotificationPrivateMsgGuideActivity.class); // brought back to the front
        // Pausing and resuming the guide makes it check again; with access given it opens the
        // notification settings and finishes.
        c.pause().resume();
        next(NotificationSettingActivity.class);
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void sdGuideAsksTheSystemForTheCardAndKeepsTheGrant() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_IGNORED); // no all-files access yet
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // free space for the vault
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The floating menu is set up for the photo type, with its actions from ActionMapper, and
        // shown through the host's fragment manager.
        FloatButtonDialog menu = new FloatButtonDialog("list", () -> null, null);
        Bundle args = new Bundle();
        args.putBoolean("dialogFragmentFromMain", false);
        args.putStringArrayList("dialogActionList", new ArrayList<>(ActionMapper.getDialogActions("photo")));
        args.putString("actionType", "photo");
        menu.setArguments(args);
        menu.click(host, host.getSupportFragmentManager(), "dialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        menu.requireView().findViewById(R.id.action_take_photo).performClick();
        // Confirming the dialog must start SdGuideActivity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm).performClick();
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SdGuideActivity.class.getName(), open.getComponent().getClassName());

        SdGuideActivity guide = Robolectric.buildActivity(SdGuideActivity.class, open).setup().get();
        View set = guide.findViewById(R.id.btn_settings_set);
        // The set button stays disabled until the countdown ends; nine seconds of looper time
        // finish it.
        assertFalse(set.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9)); // the countdown
        assertTrue(set.isEnabled());
        set.performClick();
        Intent tree = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, tree.getAction());
        Uri card = Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A");
        // Returns a tree URI as the system picker would; the guide must finish with RESULT_OK and
        // keep the URI under "tree" in the hide_sd_permission preferences.
        shadowOf(guide).receiveResult(tree, Activity.RESULT_OK, new Intent().setData(card));
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertEquals(card.toString(), app.getSharedPreferences("hide_sd_permission", Context.MODE_PRIVATE).getString("tree", null));
    }

    @Test
    public void autoRunRowOpensTheSamsungGuideOnASamsung() {
        // Build.MANUFACTURER is a static field seen by later tests, so its value is saved here and
        // written back at the end.
        String maker = Build.MANUFACTURER;
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "samsung");
        // A system-manager package with this name and version code is installed so the settings
        // row takes the maker-specific path.
        PackageInfo sm = new PackageInfo();
        sm.packageName = "com.samsung.android.sm_cn";
        sm.versionCode = 300000001;
        shadowOf(app.getPackageManager()).installPackage(sm);
        SettingActivity.start(app, false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next(SettingActivity.class)).setup().get();
        AppLockScreensTest.row(settings.findViewById(R.id.recycler_view), app.getString(R.string.improve_stability)).performClick();
        // The stability row must open the package checked here, then after the delay the in-app
        // guide to the steps.
        assertEquals("com.samsung.android.lool", shadowOf(settings).getNextStartedActivity().getComponent().getPackageName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        SamsungSMSettingGuideActivity guide = Robolectric.buildActivity(SamsungSMSettingGuideActivity.class,
                next(SamsungSMSettingGuideActivity.class)).setup().get();
        assertFalse(guide.isFinishing());
        assertEquals(app.getString(R.string.auto_run_apps), ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        // One touch anywhere must close the guide.
        touch(guide);
        assertTrue(guide.isFinishing());
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
    }

    /**
     * Locks another package, enters 1 2 3 4 on the newest overlay through its keys' digit tags,
     * then builds FiveStarActivity from the queue, sets the given stars in its dialog and submits;
     * the rate screen must finish. The password, overlay permission and rating interval are set by
     * the calling test.
     */
    private FiveStarActivity rateAfterUnlock(float stars) {
        AppLockManager.getInstance().lock(app, LaunchIntentWrapper.fromPackage("com.other.app"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
        // The window added last is taken as the newest overlay.
        View overlay = wm.getViews().get(wm.getViews().size() - 1);
        for (char d : "1234".toCharArray()) overlay.findViewWithTag(String.valueOf(d)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FiveStarActivity rate = Robolectric.buildActivity(FiveStarActivity.class, next(FiveStarActivity.class)).setup().get();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rb_five_star)).setRating(stars);
        dialog.findViewById(R.id.btn_five_star_submit).performClick();
        assertTrue(rate.isFinishing());
        return rate;
    }

    @Test
    public void rateScreenAfterAnUnlockSendsFewStarsToFeedbackAndFiveToTheStore() {
        ShadowSettings.setCanDrawOverlays(true);
        // A package with this name is installed so the five-star path finds a store to open.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        SettingsStore.getInstance().setNumberPassword(PasswordUtils.encodeNumber(Arrays.asList(1, 2, 3, 4)));
        SettingsStore.getInstance().setPasswordType(2);
        // An interval of zero days lets the rate screen come up after each unlock, so it can be
        // shown twice in one test.
        LocalSettings.setMarkIntervalDays(0);

        // Three stars must lead to the feedback screen and leave the five-star flag unset.
        rateAfterUnlock(3f);
        next(FeedbackActivity.class);
        assertFalse(LocalSettings.isFiveStarSubmit());

        // Five stars must open the store listing for this app and set the flag.
        rateAfterUnlock(5f);
        next("market://details?id=com.talrobex.hidemaster");
        assertTrue(LocalSettings.isFiveStarSubmit());
    }
}
