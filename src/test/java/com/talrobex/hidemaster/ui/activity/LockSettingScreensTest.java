/*
 * Tests for the settings screens reached from the main screen's toolbar menu. openFromMainMenu
 * builds MainActivity, finds the menu item whose title matches the given string, performs it, and
 * builds the screen from the started intent; next checks each started intent, by class name or,
 * for intents with no component such as store links, by data string. The tests cover rows that
 * open other screens or toggle the assistant flag, the three fingerprint switches, the hide-icon
 * switch and its launcher alias, the dial-pad row and the outgoing-call code, and the theme
 * chooser. The fingerprint tests set up the fake fingerprint manager and package feature before
 * calling Application.onCreate again, so startup code sees the hardware.
 */
package com.talrobex.hidemaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.ui.activity.feedback.FeedbackActivity;
import com.talrobex.hidemaster.ui.activity.lock.AppLockScreensTest;
import com.talrobex.hidemaster.ui.activity.setting.DownloadVideoHelpActivity;
import com.talrobex.hidemaster.ui.widget.ItemSettingCheckbox;
import com.talrobex.hidemaster.ui.widget.ItemSettingSwitcher;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.Arrays;

import app.lock.common.theme.core.ThemeManager;
import app.lock.util.PasswordUtils;

/** Settings rows and fingerprint settings (opened from the main screen's menu), hiding the launcher icon, the dial code and the theme chooser. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens a screen from the main screen's toolbar menu, as its overflow entry does. */
    private <T extends Activity> T openFromMainMenu(int title, Class<T> screen) {
        // Registers an external storage directory before MainActivity is built.
        ShadowEnvironment.addExternalDir("sdcard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        Toolbar toolbar = main.findViewById(R.id.mainToolbar);
        assertTrue(toolbar.isShown());
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Titles are CharSequences, so contentEquals compares their text with the string
            // resource.
            if (app.getString(title).contentEquals(menu.getItem(i).getTitle())) {
                ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
            }
        }
        // next checks that the started intent names the expected screen before that screen is
        // built from it.
        return Robolectric.buildActivity(screen, next(main, screen.getName())).setup().get();
    }

    private static Intent next(Activity from, String expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents with a component are compared by class name; the others, such as the store link,
        // by their data string.
        assertEquals(expected, intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString());
        return intent;
    }

    @Test
    public void settingRowsOpenTheirScreens() {
        // Assistant flags 1 and 2 start out on; the assistant row below toggles flag 1.
        LocalSettings.setShowUserAssistant(2, true);
        LocalSettings.setShowUserAssistant(1, true);
        SettingActivity settings = openFromMainMenu(R.string.lock_menu_settings, SettingActivity.class);
        ViewGroup list = settings.findViewById(R.id.recycler_view);
        // Rate and check-for-update both open this store link for the app's own package.
        String market = "market://details?id=" + app.getPackageName();
        AppLockScreensTest.row(list, app.getString(R.string.item_rate)).performClick();
        next(settings, market);
        AppLockScreensTest.row(list, app.getString(R.string.item_feedback)).performClick();
        next(settings, FeedbackActivity.class.getName());
        AppLockScreensTest.row(list, app.getString(R.string.label_check_for_update)).performClick();
        next(settings, market);
        // The first tap turns flag 1 off, the second turns it back on.
        AppLockScreensTest.row(list, app.getString(R.string.websites_assistant)).performClick();
        assertFalse(LocalSettings.isShowUserAssistant(1));
        AppLockScreensTest.row(list, app.getString(R.string.websites_assistant)).performClick();
        assertTrue(LocalSettings.isShowUserAssistant(1));
        AppLockScreensTest.row(list, app.getString(R.string.txt_privacy_policy)).performClick();
        next(settings, PrivacyPolicyActivity.class.getName());
        settings.findViewById(R.id.btn_password_setting).performClick();
        next(settings, PasswordSettingActivity.class.getName());
        // The download-video help screen must lay out and show at least its first image.
        AppLockScreensTest.row(list, app.getString(R.string.how_to_download_private_videos)).performClick();
        Activity help = Robolectric.buildActivity(DownloadVideoHelpActivity.class, next(settings, DownloadVideoHelpActivity.class.getName())).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView images = help.findViewById(R.id.rv_download_video_help);
        assertTrue(images.getChildCount() > 0 && images.getChildAt(0).isShown());
    }

    @Test
    public void fingerprintSwitchAndCheckboxesStoreTheirState() {
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Hardware present with one enrolled fingerprint, so the switches can turn on.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        app.onCreate();
        // All three stored flags start off.
        SettingsStore.getInstance().setVaultEnabled(false);
        SettingsStore.getInstance().setOtherAppEnabled(false);
        SettingsStore.getInstance().setFingerprintEnabled(false);
        FingerprintSettingActivity screen = openFromMainMenu(R.string.passward_fingerprint_setting, FingerprintSettingActivity.class);
        // Turning the main switch on turns on the vault and other-app checkboxes as well.
        screen.findViewById(R.id.layout_switch).findViewById(R.id.iv_right).performClick();
        SettingsStore store = SettingsStore.getInstance();
        assertTrue(store.isFingerprintEnabled() && store.isVaultEnabled() && store.isOtherAppEnabled());
        // Unticking the vault leaves the other-app box and the main switch on.
        screen.findViewById(R.id.switch_vault).performClick();
        assertFalse(store.isVaultEnabled());
        assertTrue(store.isOtherAppEnabled() && store.isFingerprintEnabled());
        // With both boxes unticked, the main switch turns off too.
        screen.findViewById(R.id.switch_other_app).performClick();
        assertFalse(store.isOtherAppEnabled() || store.isFingerprintEnabled());
        // Ticking the vault again turns the main switch back on; the other-app box stays off.
        screen.findViewById(R.id.switch_vault).performClick();
        assertTrue(store.isVaultEnabled() && store.isFingerprintEnabled());
        assertFalse(store.isOtherAppEnabled());

        fingerprints.setDefaultFingerprints(0); // none enrolled: the row is not ticked
        screen.findViewById(R.id.switch_other_app).performClick();
        // Ticking with nothing enrolled shows a dialog instead, and neither the box nor the stored
        // flag turns on.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((ItemSettingCheckbox) screen.findViewById(R.id.switch_other_app)).isChecked() || store.isOtherAppEnabled());
    }

    @Test
    public void fingerprintSwitchStaysOffWithoutRegisteredFingerprints() {
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(0);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        app.onCreate();
        SettingsStore.getInstance().setFingerprintEnabled(false);
        FingerprintSettingActivity screen = openFromMainMenu(R.string.passward_fingerprint_setting, FingerprintSettingActivity.class);
        ItemSettingSwitcher fingerprintSwitch = screen.findViewById(R.id.layout_switch);
        // With no enrolled fingerprint, the main switch shows a dialog and stays off.
        fingerprintSwitch.findViewById(R.id.iv_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(fingerprintSwitch.isChecked() || SettingsStore.getInstance().isFingerprintEnabled());
    }

    @Test
    public void hidingTheIconDisablesTheLauncherAlias() {
        LocalSettings.setHideAppLockSwitch(false);
        HideAppLockActivity screen = openFromMainMenu(R.string.hide_applock, HideAppLockActivity.class);
        // Hiding the icon disables the launcher alias component and stores the switch as on; a
        // second tap enables the alias again.
        screen.findViewById(R.id.item_switch).performClick();
        // The alias is the package name followed by .aliasAppLock.
        ComponentName alias = new ComponentName(app, app.getPackageName() + ".aliasAppLock");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(alias));
        assertTrue(LocalSettings.isHideAppLockSwitchOn());
        screen.findViewById(R.id.item_switch).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(alias));
    }

    @Test
    public void dialPadRowOpensTheDialerWhereThePasswordOpensTheApp() {
        HideAppLockActivity screen = openFromMainMenu(R.string.hide_applock, HideAppLockActivity.class);
        // The keyboard row's button opens the system dialer.
        screen.findViewById(R.id.item_keyboard).findViewById(R.id.btn).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
        SettingsStore.getInstance().setNumberPassword(PasswordUtils.encodeNumber(Arrays.asList(1, 2, 3, 4)));
        // Here the dialled code is #1234, a different form from the one in LockReceiversTest; it
        // also starts the transition activity once the password is 1234.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL), null, null, null, 0, "#1234", null);
        shadowOf(getMainLooper()).idle();
        assertEquals(StartAppTransitionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingTheDefaultThemeSelectsIt() {
        // A non-default theme is set first so choosing the default is a visible change.
        ThemeManager.getInstance().setTheme("other");
        ThemeActivity.start(app);
        ThemeActivity screen = Robolectric.buildActivity(ThemeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup grid = screen.findViewById(R.id.recycler_view);
        AppLockScreensTest.row(grid, "x");
        // The first grid entry's image is the default theme; choosing it replaces the theme set
        // above.
        grid.getChildAt(0).findViewById(R.id.image_gallery_root).performClick();
        assertEquals("", ThemeManager.getInstance().getCurrentTheme());
    }
}
