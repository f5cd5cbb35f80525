package com.talrobex.framework.utils.common;

/** Whether the app may use the internal shared-storage volume. */
public final class LogSwitch {
    public static boolean hasPermission() {
        return com.talrobex.framework.utils.permission.LogSwitch.isStoragePermissionGranted();
    }
}
