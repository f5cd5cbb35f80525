/*
 * Reads and writes four download preferences through SharedPrefHelper under fixed keys. When
 * nothing is stored, the defaults are wifi-only off, at most two tasks, first start true and
 * notifications off. Each setter writes the same key its getter reads.
 */
package com.talrobex.hidemaster.download.settings;

import com.talrobex.hidemaster.util.pref.SharedPrefHelper;

public final class DownloadSettings {
    private static final String firstStartKey = "key_first_start_download_task";
    private static final String onlyWifiKey = "key_download_only_wifi";
    private static final String maxTaskKey = "key_max_download_task";
    private static final String showNotificationKey = "key_download_show_notification";

    public static boolean isOnlyWifi() {
        return SharedPrefHelper.getBoolean3(onlyWifiKey, false);
    }

    public static int getMaxDownloadTask() {
        return SharedPrefHelper.getInt3(maxTaskKey, 2);
    }

    public static boolean isFirstStart() {
        return SharedPrefHelper.getBoolean3(firstStartKey, true);
    }

    public static boolean isShowNotification() {
        return SharedPrefHelper.getBoolean3(showNotificationKey, false);
    }

    public static void setFirstStart(boolean isFirstStart) {
        SharedPrefHelper.setBoolean(firstStartKey, isFirstStart);
    }

    public static void setOnlyWifi(boolean isOnlyWifi) {
        SharedPrefHelper.setBoolean(onlyWifiKey, isOnlyWifi);
    }

    public static void setShowNotification(boolean isShow) {
        SharedPrefHelper.setBoolean(showNotificationKey, isShow);
    }

    /**
     * No range check is made, so any int stored here is what getMaxDownloadTask returns.
     */
    public static void setMaxDownloadTask(int maxNum) {
        SharedPrefHelper.setInt(maxTaskKey, maxNum);
    }
}
