package com.talrobex.hidemaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.view.ViewGroup;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.ui.activity.lock.AppLockScreensTest;
import com.talrobex.hidemaster.work.data.LocalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.lock.common.theme.core.ThemeManager;

/** Settings rows, fingerprint settings, hiding the launcher icon and the theme chooser. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingRowsOpenTheirScreens() {
        SettingActivity.start(app, true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup list = settings.findViewById(R.id.recycler_view);
        AppLockScreensTest.row(list, app.getString(R.string.txt_privacy_policy)).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.btn_password_setting).performClick();
        assertEquals(PasswordSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fingerprintForTheVaultOnlyLeavesOtherAppsOff() {
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        app.onCreate();
        SettingsStore.getInstance().setVaultEnabled(false);
        SettingsStore.getInstance().setOtherAppEnabled(false);
        SettingsStore.getInstance().setFingerprintEnabled(false);
        FingerprintSettingActivity.start(app);
        FingerprintSettingActivity screen = Robolectric.buildActivity(FingerprintSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.switch_vault).performClick();
        assertTrue(SettingsStore.getInstance().isVaultEnabled());
        assertFalse(SettingsStore.getInstance().isOtherAppEnabled());
        assertTrue(SettingsStore.getInstance().isFingerprintEnabled());
        screen.findViewById(R.id.layout_switch).findViewById(R.id.iv_right).performClick();
        assertFalse(SettingsStore.getInstance().isFingerprintEnabled());
        assertFalse(SettingsStore.getInstance().isVaultEnabled());
    }

    @Test
    public void hidingTheIconDisablesTheLauncherAlias() {
        LocalSettings.setHideAppLockSwitch(false);
        HideAppLockActivity screen = Robolectric.buildActivity(HideAppLockActivity.class).setup().get();
        screen.findViewById(R.id.item_switch).performClick();
        ComponentName alias = new ComponentName(app, app.getPackageName() + ".aliasAppLock");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(alias));
        assertTrue(LocalSettings.isHideAppLockSwitchOn());
        screen.findViewById(R.id.item_switch).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(alias));
    }

    @Test
    public void choosingTheDefaultThemeSelectsIt() {
        ThemeManager.getInstance().setTheme("other");
        ThemeActivity.start(app);
        ThemeActivity screen = Robolectric.buildActivity(ThemeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup grid = screen.findViewById(R.id.recycler_view);
        AppLockScreensTest.row(grid, "x");
        grid.getChildAt(0).findViewById(R.id.image_gallery_root).performClick();
        assertEquals("", ThemeManager.getInstance().getCurrentTheme());
    }
}
