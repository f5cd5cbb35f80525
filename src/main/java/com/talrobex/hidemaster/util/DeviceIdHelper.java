package com.talrobex.hidemaster.util;

import android.content.Intent;

/**
 * Intent preparation for screens started from a non-activity context (the lock overlay, receivers).
 */
public class DeviceIdHelper {
    public static void prepareIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void attachExtras(Intent intent) {
        prepareIntent(intent);
    }

    public static void addDeviceExtra(Intent intent) {
        prepareIntent(intent);
    }

    /** The overlay handles back itself (home) rather than leaving it to the window below. */
    public static boolean shouldHandleBack() {
        return true;
    }
}
