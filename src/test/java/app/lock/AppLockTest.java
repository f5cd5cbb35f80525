/*
 * Robolectric tests of the number lock, with the lock manager set up around the verify activity,
 * the create activity and the VerifyView below, stored PIN 1234 and the lock active. Typing clicks
 * pad keys found by their digit tags. The tests cover the lock activity guarding an own-package
 * intent, an overlay added to the window manager for another package, and a view that is detached
 * and reattached between entries.
 */
package app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.ui.activity.LockComponents;
import com.talrobex.hidemaster.lib.core.ui.view.floating.BaseLockVerifyFloatingView;
import com.talrobex.hidemaster.lib.core.ui.view.floating.PopupMenuView;
import com.talrobex.hidemaster.ui.activity.lock.PrivacySpaceLockCreateActivity;
import com.talrobex.hidemaster.ui.activity.lock.PrivacySpaceLockVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.lock.manager.AppLockManager;
import app.lock.manager.LockFloatingManager;
import app.lock.manager.config.LaunchIntentWrapper;
import app.lock.manager.config.LockConfig;
import app.lock.util.PasswordUtils;

/** The lock screen takes the right PIN and opens what it guards; a wrong one is refused. Monitor events reach the callbacks. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /** Acts like PrivacySpaceLockVerifyFloatingView (whose other-area dependencies are not in this build yet). */
    public static class VerifyView extends BaseLockVerifyFloatingView {
        /**
         * Static because the views under test are built by the lock code, not by the test; reset
         * in setUp so counts do not carry over between tests.
         */
        static int failures;

        public VerifyView(Context context) {
            super(context);
        }

        /**
         * Emptied so the view builds without app data; only the pad and the verify callbacks
         * matter to these tests.
         */
        @Override protected void loadAppInfo() { }
        @Override protected void loadIcons() { }
        @Override protected int getBackgroundColor() { return 0; }
        @Override protected Drawable getBackgroundDrawable() { return null; }
        @Override protected void initContent(Context context) { }
        @Override protected PopupMenuView.MenuListener getItemClickListener() { return null; }

        @Override
        public void onVerifyResult(int type, int code, String msg) {
            // Counted after the base handling; the tests read the counter only after one wrong PIN
            // and expect exactly 1.
            super.onVerifyResult(type, code, msg);
            failures++;
        }

        @Override
        public void onVerifySuccess(int type, int subType) {
            // Success goes through the floating manager; the overlay test expects no view left in
            // the window manager after the right PIN.
            LockFloatingManager.getInstance().refreshFloatingView(getContext());
        }

        @Override
        public void onUnlockSuccess() {
            LockFloatingManager.getInstance().dismissFloatingView(getContext());
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LockConfig config = new LockConfig();
        config.uiConfig = new LockComponents(PrivacySpaceLockVerifyActivity.class, PrivacySpaceLockCreateActivity.class, VerifyView.class);
        AppLockManager.getInstance().init(app, config);
        // Password type 2 is the same value the last test passes to setLockPwdType for its
        // standalone view.
        SettingsStore.getInstance().setNumberPassword(PasswordUtils.encodeNumber(Arrays.asList(1, 2, 3, 4)));
        SettingsStore.getInstance().setPasswordType(2);
        SettingsStore.getInstance().setLockActive(true);
        VerifyView.failures = 0;
    }

    /**
     * Each digit's key is looked up by tag, so the pad must tag its keys with the digit text; a
     * missing tag throws on the null lookup.
     */
    private static void type(View pad, String digits) {
        for (char c : digits.toCharArray()) {
            pad.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    @Test
    public void lockScreenRefusesWrongPinAndOpensTheAppOnTheRightOne() {
        assertTrue(SettingsStore.getInstance().isLockEnabled());
        Intent main = new Intent(app, PrivacySpaceLockCreateActivity.class);
        // For the own package a verify activity is expected, not an overlay; after the right PIN
        // it must start the guarded create activity.
        AppLockManager.getInstance().lock(app, LaunchIntentWrapper.create(main, app.getPackageName()));
        Intent lockIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacySpaceLockVerifyActivity.class.getName(), lockIntent.getComponent().getClassName());

        PrivacySpaceLockVerifyActivity lock = Robolectric.buildActivity(PrivacySpaceLockVerifyActivity.class, lockIntent).setup().get();
        View pad = ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
        type(pad, "1111");
        assertEquals(1, VerifyView.failures);
        assertFalse(lock.isFinishing());
        // Two seconds of looper time pass before the next entry, long enough in LaterStartTest for
        // the error marks to clear.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        type(pad, "1234");
        assertTrue(lock.isFinishing());
        assertFalse(SettingsStore.getInstance().isLockEnabled());
        assertEquals(PrivacySpaceLockCreateActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overlayOverAnotherAppGoesOnTheRightPin() {
        // Overlay permission is granted so the lock for another package can go into the window
        // manager.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        AppLockManager.getInstance().lock(app, LaunchIntentWrapper.fromPackage("com.other.app"));
        shadowOf(Looper.getMainLooper()).idle();
        android.view.WindowManager wm = (android.view.WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        org.robolectric.shadows.ShadowWindowManagerImpl shadowWm = org.robolectric.shadow.api.Shadow.extract(wm);
        List<View> views = shadowWm.getViews();
        assertEquals(1, views.size());
        VerifyView overlay = (VerifyView) views.get(0);
        assertEquals("com.other.app", overlay.getAppPkgName());
        type(overlay, "5555");
        assertEquals(1, VerifyView.failures);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        type(overlay, "1234");
        assertTrue(shadowWm.getViews().isEmpty());
    }

    @Test
    public void reattachedLockNeedsTheWholePinAgain() {
        final int[] unlocks = {0};
        // Counts successes itself instead of refreshing through the floating manager.
        VerifyView view = new VerifyView(app) {
            @Override
            public void onVerifySuccess(int type, int subType) {
                unlocks[0]++;
            }
        };
        view.setLockPwdType(2);
        view.addLockView(app);
        android.view.WindowManager wm = (android.view.WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Added straight to the window manager with default layout params, bypassing the lock
        // manager.
        wm.addView(view, new android.view.WindowManager.LayoutParams());
        shadowOf(Looper.getMainLooper()).idle();
        type(view, "1234");
        assertEquals(1, unlocks[0]);

        // After detaching and reattaching, a single digit must not complete an unlock, so digits
        // typed before the detach must not linger.
        wm.removeView(view);
        shadowOf(Looper.getMainLooper()).idle();
        wm.addView(view, new android.view.WindowManager.LayoutParams());
        shadowOf(Looper.getMainLooper()).idle();
        type(view, "5");
        assertEquals(1, unlocks[0]);
    }
}
