/*
 * Matches the device manufacturer against a fixed table of vendor auto-start or battery screens
 * and builds an explicit component intent for the first match. getState launches that screen and
 * records in lastKey which table row it used. getAutoRunAction reports the same component as
 * "package/class" without launching it. Each row holds a maker substring, a package and an
 * activity class.
 */
package com.talrobex.hidemaster.permission.autorun;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The manufacturer's auto-start settings screen, which keeps the lock service running.
 */
public class AutoRunPermissionHelper {
    /**
     * Rows are tried in order, and a row matches when its key is a substring of the lower-cased
     * manufacturer, so "Xiaomi" matches the first row.
     */
    private static final String[][] SCREENS = {
            {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"vivo", "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"samsung", "com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"},
    };
    /**
     * Set only by getState, and only when a row matched; callers read it through getLastKey.
     */
    private static String lastKey = "";

    private static String[] screen() {
        // A null manufacturer becomes empty, which contains none of the keys, so screen() returns
        // null.
        String maker = android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER.toLowerCase();
        for (String[] s : SCREENS) {
            if (maker.contains(s[0])) {
                return s;
            }
        }
        return null;
    }

    /** The component of this device's auto-start screen, or empty when it has none. */
    public static String getAutoRunAction() {
        String[] s = screen();
        return s == null ? "" : s[1] + "/" + s[2];
    }

    public static String getLastKey() {
        return lastKey;
    }

    /** Opens the auto-start screen when the device has one. */
    public static AutoRunPermissionState getState(Context context) {
        AutoRunPermissionState state = new AutoRunPermissionState();
        String[] s = screen();
        if (s != null) {
            lastKey = s[0];
            // NEW_TASK lets a non-activity context start the screen.
            Intent intent = new Intent().setComponent(new ComponentName(s[1], s[2]))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                state.enabled = true;
            } catch (Exception e) {
                state.enabled = false;
            }
        }
        return state;
    }
}
