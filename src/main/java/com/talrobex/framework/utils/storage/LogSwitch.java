/*
 * Forwards storage-access requests to the permission helper, which opens the all-files access
 * settings.
 */
package com.talrobex.framework.utils.storage;

import android.app.Activity;

/** Storage access requests. */
public final class LogSwitch {
    public static void requestManageStorage(Activity activity, int requestCode) {
        com.talrobex.framework.utils.permission.LogSwitch.startManageStorageSettings(activity, requestCode);
    }
}
