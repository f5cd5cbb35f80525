/*
 * Covers the app-lock screens against two launcher apps that installApps registers before each
 * test and loads into AppManager, keeping their display names for row lookups. row() lays a list
 * out at a fixed size and finds the child whose visible text matches, so tests pick rows by label
 * rather than position. await() idles the main looper in 25 ms steps for adapters and filters that
 * fill asynchronously. The overlay tests set a four-digit number password, ask AppLockManager to
 * lock the chat app and read the resulting window from the shadow window manager.
 */
package com.talrobex.hidemaster.ui.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.ui.activity.FingerprintActivity;
import com.talrobex.hidemaster.ui.activity.ThemeActivity;
import com.talrobex.hidemaster.work.data.AppLockPrefs;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.AppManager;
import com.talrobex.hidemaster.lib.core.data.AppLockContentProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.lock.manager.AppLockManager;
import app.lock.manager.config.LaunchIntentWrapper;
import app.lock.util.PasswordUtils;

/** First-run guide, the main list (switch, lock a row, search), the lock settings (prompt, lock mode) and the overlay (menu, fingerprint). */
@RunWith(RobolectricTestRunner.class)
public class AppLockScreensTest {
    /**
     * The one application whose package manager, window manager and started-activity queue every
     * test inspects.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The row of a list showing the text, after a layout pass (null when none shows it). */
    public static View row(ViewGroup list, String text) {
        // Exact 480x1600 specs force a full layout so the list attaches its visible rows; a row
        // that would sit below that height is not found and null comes back.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * True when the view or any descendant is a visible TextView whose text equals the string;
     * contentEquals compares against the CharSequence itself, so spanned text matches too, and
     * only the TextView's own visibility is checked, not its parents'.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives the condition up to 200 rounds of a main-looper idle followed by a 25 ms sleep, about
     * five seconds for background threads, then asserts it; the check after the loop lets a
     * condition that turns true in the last round still pass.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Display names read from AppManager; they are the texts row() looks for.
     */
    private String chat;
    private String bank;

    /** Android 14 refuses a receiver registered without an export flag when the app targets it. */
    @BeforeClass
    public static void checkReceiverFlagsAsAndroid14Does() {
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
    }

    @Before
    public void installApps() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Each package gets a Main activity with a launcher filter so that loadInstalledApps lists
        // it.
        for (String pkg : new String[]{"com.chat.app", "com.bank.app"}) {
            ComponentName cn = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(cn);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
        }
        // Must run after the registrations, since getAppInfo below relies on both packages being
        // loaded.
        AppManager.getInstance().loadInstalledApps();
        chat = AppManager.getInstance().getAppInfo("com.chat.app").name;
        bank = AppManager.getInstance().getAppInfo("com.bank.app").name;
    }

    @Test
    public void guideLocksTheTickedAppsAndOpensTheList() {
        AppLockInitActivity guide = Robolectric.buildActivity(AppLockInitActivity.class).setup().get();
        ViewGroup list = guide.findViewById(R.id.listview);
        // The starting lock state is read rather than assumed, so each click can be checked as a
        // toggle whatever state earlier setup left.
        boolean before = AppManager.getInstance().isLocked("com.bank.app");
        row(list, bank).performClick();
        assertEquals(!before, AppManager.getInstance().isLocked("com.bank.app"));
        row(list, bank).performClick();
        assertEquals(before, AppManager.getInstance().isLocked("com.bank.app"));
        // Two toggles bring the app back to where it started; when that was unlocked, one more
        // click locks it, so the bank app is locked in both cases when the button is pressed.
        if (!before) {
            row(list, bank).performClick();
        }
        // The button must enable locking and start the main list.
        guide.findViewById(R.id.btn).performClick();
        assertTrue(AppLockPrefs.isLockEnabled());
        assertEquals(AppLockMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainListLocksARowSearchesAndTurnsOff() throws Exception {
        // Stored before the activity is built so its setup sees the guide as shown and the switch
        // as on.
        AppLockPrefs.setPermissionGuideShown(true);
        AppLockContentProvider.setSwitchState(true);
        AppLockMainActivity main = Robolectric.buildActivity(AppLockMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The adapter fills asynchronously, so the test waits until the chat row is laid out.
        await(() -> list.getAdapter() != null && row(list, chat) != null);
        boolean before = AppManager.getInstance().isLocked("com.chat.app");
        row(list, chat).performClick();
        assertEquals(!before, AppManager.getInstance().isLocked("com.chat.app"));

        main.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_search_bar).getVisibility());
        ((EditText) main.findViewById(R.id.et_search)).setText(bank);
        // Typing the bank's name must filter out the chat row and keep the bank row.
        await(() -> row(list, chat) == null && row(list, bank) != null);

        main.findViewById(R.id.layout_enable).findViewById(R.id.iv_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel in the confirm dialog leaves locking off; the second tap below turns it on again
        // with no dialog, since the assertion follows the click directly.
        confirm.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppLockPrefs.isLockEnabled());
        main.findViewById(R.id.layout_enable).findViewById(R.id.iv_right).performClick();
        assertTrue(AppLockPrefs.isLockEnabled());

        main.findViewById(R.id.iv_setting).performClick();
        assertEquals(AppLockSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsSwitchTheNewAppPromptAndChooseTheLockMode() {
        AppLockContentProvider.setSwitchState(true);
        AppLockSettingActivity settings = Robolectric.buildActivity(AppLockSettingActivity.class,
                AppLockSettingActivity.createIntent(app, true)).setup().get();
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        // Reads the current flag so the click is checked as a toggle whatever value is stored.
        boolean prompt = SettingsStore.getInstance().isNewAppPromptEnabled();
        row(list, app.getString(R.string.item_new_app_prompt)).performClick();
        assertEquals(!prompt, SettingsStore.getInstance().isNewAppPromptEnabled());

        row(list, app.getString(R.string.item_lock_mode)).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((RadioButton) chooser.findViewById(R.id.op_lock_mode_at_screen_off)).performClick();
        chooser.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, LocalSettings.getLockTimeType(3));
        assertFalse(chooser.isShowing());
    }

    /** The overlay over the chat app, as the monitor brings it when the app comes to the front. */
    private View lockChat() {
        // Overlay permission, a 1 2 3 4 number password and password type 2 are set before lock()
        // builds the window.
        ShadowSettings.setCanDrawOverlays(true);
        SettingsStore.getInstance().setNumberPassword(PasswordUtils.encodeNumber(Arrays.asList(1, 2, 3, 4)));
        SettingsStore.getInstance().setPasswordType(2);
        AppLockManager.getInstance().lock(app, LaunchIntentWrapper.fromPackage("com.chat.app"));
        // Idling runs the posted window add; the first view in the window manager is then taken as
        // the overlay.
        shadowOf(Looper.getMainLooper()).idle();
        return overlays().get(0);
    }

    /**
     * The views currently added through the window manager; tests check whether the overlay is
     * still among them to see if it was removed.
     */
    private List<View> overlays() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    @Test
    public void overlayMenuOpensTheThemes() {
        View overlay = lockChat();
        overlay.findViewById(R.id.iv_more).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        // The theme entry of the overflow popup must start ThemeActivity and close both the popup
        // and the overlay.
        menu.getContentView().findViewById(R.id.ll_theme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(menu.isShowing() || overlays().contains(overlay));
    }

    @Test
    public void fingerprintOnTheOverlayShowsTheErrorThenUnlocks() {
        // Fingerprint hardware, one enrolled print and the system feature are faked, and the
        // fingerprint and other-app settings are turned on, so the overlay shows its fingerprint
        // icon and starts FingerprintActivity.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        SettingsStore.getInstance().setFingerprintEnabled(true);
        SettingsStore.getInstance().setOtherAppEnabled(true);
        View overlay = lockChat();
        ImageView icon = overlay.findViewById(R.id.iv_fingerprint);
        assertTrue(icon.isShown());
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerprintActivity.class.getName(), prompt.getComponent().getClassName());
        // Built from the captured intent; the fake authentication results below are raised while
        // it runs, and it must be finishing after the success.
        FingerprintActivity fingerprint = Robolectric.buildActivity(FingerprintActivity.class, prompt).setup().get();

        fingerprints.authenticationFails();
        // A failed match swaps the overlay's icon to the error drawable but leaves the overlay in
        // place.
        assertEquals(R.drawable.icon_fingerprint_verify_error, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(overlays().contains(overlay));
        fingerprints.authenticationSucceeds();
        // Advances the clock two seconds so delayed work after the success runs before the
        // overlay's removal is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(overlays().contains(overlay));
        assertTrue(fingerprint.isFinishing());
    }
}
