package com.talrobex.hidemaster.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.HashUtils;

/** The device id sent to the server, plus small screen and intent helpers used beside it. */
public final class DeviceIdHelper {
    private static String mid;

    /** MD5 of ANDROID_ID, stable for the device and app signing key. */
    public static synchronized String getMid() {
        if (mid == null) {
            String androidId = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            mid = HashUtils.hash(androidId == null ? "unknown" : androidId);
        }
        return mid;
    }

    public static String getDeviceId() {
        return getMid();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Horizontal offset of the download "more" menu from its anchor. */
    public static int getMenuOffset(Context context) {
        return -DensityUtils.dp2px(context, 120f);
    }

    /** Lets a screen be started from a non-activity context (overlay, receiver). */
    public static void prepareIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void attachExtras(Intent intent) {
        prepareIntent(intent);
    }

    /** Tags the intent with the device id of the sender. */
    public static void addDeviceExtra(Intent intent) {
        intent.putExtra("mid", getMid());
    }

    /** Back on the lock overlay leaves to the home screen. */
    public static boolean shouldHandleBack() {
        return true;
    }
}
