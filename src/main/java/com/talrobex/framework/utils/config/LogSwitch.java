package com.talrobex.framework.utils.config;

/** Whether external storage is usable (mounted and permitted): gates the external database and cloud backup. */
public final class LogSwitch {
    public static boolean isEnabled() {
        return com.talrobex.framework.utils.permission.LogSwitch.isExternalStorageAvailable()
                && com.talrobex.framework.utils.permission.LogSwitch.isStoragePermissionGranted();
    }
}
