/*
 * Tests a later start from the launcher once the first run is marked done and PIN 1234 is stored.
 * launch builds the splash and returns the activity it starts next; type clicks tagged pad keys
 * and idles; showsError finds the error dot drawable in a view tree. The tests check the wrong and
 * right PIN on the lock screen, relocking after a home-key press, the calculator in its place when
 * disguised, and the start ad with its scene served off and then on.
 */
package com.talrobex.hidemaster;

import static com.talrobex.hidemaster.work.helper.BackendJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.talrobex.hidemaster.ads.AdConfigStore;
import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.ads.AdScreensTest;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.ui.activity.CalculatorActivity;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.SplashActivity;
import com.talrobex.hidemaster.ui.activity.lock.PrivacySpaceLockVerifyActivity;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.Arrays;

import app.lock.util.PasswordUtils;
import app.net.backend.BackendServer;

/** A later start from the launcher: the lock screen (or, disguised, the calculator) stands before the main screen; the start ad there. */
@RunWith(RobolectricTestRunner.class)
public class LaterStartTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard"); // the device's shared storage
        // what the first run's calculator stored
        SettingsStore.getInstance().setNumberPassword(PasswordUtils.encodeNumber(Arrays.asList(1, 2, 3, 4)));
        SettingsStore.getInstance().setPasswordType(2);
        // Marks the first run as done, the state a later start comes from.
        LocalSettings.setFirstInitFinished(true);
    }

    private Intent launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // the splash finishes in onCreate, so Android goes no further with it
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void type(View pad, String digits) {
        for (char c : digits.toCharArray()) {
            pad.findViewWithTag(String.valueOf(c)).performClick();
        }
        // Idling after the last key lets the verify result reach the pad before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for any view whose background was created from the error dot drawable,
     * which is how a wrong entry is told apart.
     */
    private static boolean showsError(View view) {
        if (view.getBackground() != null
                && shadowOf(view.getBackground()).getCreatedFromResId() == R.drawable.lock_number_dot_error) {
            return true;
        }
        // For a plain view the loop condition fails at once, so only its own background counts.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsError(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void lockScreenOpensMainOnlyOnTheRightPassword() {
        Intent lockIntent = launch();
        assertEquals(PrivacySpaceLockVerifyActivity.class.getName(), lockIntent.getComponent().getClassName());
        PrivacySpaceLockVerifyActivity lock = Robolectric.buildActivity(PrivacySpaceLockVerifyActivity.class, lockIntent).setup().get();
        View pad = ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
        type(pad, "4321");
        assertTrue(showsError(pad));
        assertFalse(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());

        // After two seconds of looper time the error marks must be gone, so the pad takes a fresh
        // entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(showsError(pad));
        type(pad, "1234");
        // Finishing and the main-screen start are checked only after another two seconds of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(lock.isFinishing());
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // open, then home key and back: the main screen's resume asks again
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // A fresh main screen starts nothing, so the lock intent read below can only come from the
        // resume.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // The 'homekey' reason is what Android sends with this broadcast on a home press; the main
        // screen must relock on return.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop().restart().start().resume();
        assertEquals(PrivacySpaceLockVerifyActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.pause().stop().destroy();
    }

    @Test
    public void disguiseShowsTheCalculatorInstead() {
        LocalSettings.setEnableDisguise(true);
        Intent next = launch();
        assertEquals(CalculatorActivity.class.getName(), next.getComponent().getClassName());
        // The calculator learns it was opened by the splash from this extra.
        assertEquals("from_splash", next.getStringExtra("calculator_from"));
    }

    @Test
    public void startAdShowsThroughTheAppOpenSourceOnlyWhenItsSceneIsOn() throws Exception {
        // Stopped in finally so the port is freed even when an assertion fails.
        BackendServer backend = BackendServer.start();
        try {
            await(() -> AdManager.getInstance().isInitialized()); // the app's start joins the ad engine
            for (boolean on : new boolean[]{false, true}) {
                // The off round runs first: its 0 check only holds while no open ad has been
                // recorded yet.
                AdScreensTest.serveScene(backend, "getOpenScreenAdRecoveryHomePage", AdSceneKeys.mainOpenAd, on, "1003_a");
                PrivacySpaceLockVerifyActivity lock = Robolectric.buildActivity(PrivacySpaceLockVerifyActivity.class, launch()).setup().get();
                // The pad sits inside the decor view, so the tagged keys are found from it.
                type(lock.getWindow().getDecorView(), "1234");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(lock).getNextStartedActivity()).setup();
                if (on) {
                    // Polled rather than checked once, with no fixed wait, unlike the off round's
                    // two seconds.
                    await(() -> AdConfigStore.getLastOpenAdShowTime(AdSceneKeys.mainOpenAd) > 0); // the open ad was shown and closed
                } else {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                    assertEquals(0, AdConfigStore.getLastOpenAdShowTime(AdSceneKeys.mainOpenAd));
                }
                main.pause().stop().destroy();
            }
        } finally {
            backend.stop();
        }
    }
}
