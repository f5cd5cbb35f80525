package com.talrobex.hidemaster.work.data;

import com.talrobex.hidemaster.lib.core.data.AppLockContentProvider;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;

/**
 * App-lock screen flags. The on/off switch lives in AppLockContentProvider and the lock mode in
 * LocalSettings' lock time type, so each is stored once.
 */
public class AppLockPrefs {
    public static boolean isLockEnabled() {
        return AppLockContentProvider.getSwitchState() == 1;
    }

    /** 1 at screen off, 2 three minutes after screen off, 3 on leaving the app. */
    public static int getLockMode(int def) {
        return LocalSettings.getLockTimeType(def);
    }

    public static void setLockMode(int mode) {
        LocalSettings.setLockTimeType(mode);
    }

    public static boolean isAppLockEntered() {
        return SharedPrefHelper.getBoolean3("key_app_lock_entered", false);
    }

    public static void setAppLockEntered(boolean entered) {
        SharedPrefHelper.setBoolean("key_app_lock_entered", entered);
    }

    public static boolean isPermissionGuideShown() {
        return SharedPrefHelper.getBoolean3("key_app_lock_permission_guide_shown", false);
    }

    public static void setPermissionGuideShown(boolean shown) {
        SharedPrefHelper.setBoolean("key_app_lock_permission_guide_shown", shown);
    }

    public static void setPermissionDialogShowing(boolean showing) {
        SharedPrefHelper.setBoolean("key_app_lock_permission_dialog_showing", showing);
    }

    public static void setFirstShowPermission(boolean first) {
        SharedPrefHelper.setBoolean("key_app_lock_first_show_permission", first);
    }
}
