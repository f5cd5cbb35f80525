package com.talrobex.hidemaster.work.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrobex.framework.utils.AppContext;

/**
 * Stored switches and the hide list of the private-message feature. The list of apps whose
 * notifications are hidden is one stored value, read and written under the names FilterPackages,
 * MsgBoxApps and WhiteList; each write marks it for reload (state 1). The feature switch is one
 * value under its several names as well.
 */
public class NotificationServiceConfigManager {
    private static final String FILE = "notification_service_config";
    private static final String KEY_ENABLED = "private_msg_enabled";
    private static final String KEY_HIDE_APP_ENABLED = "hide_app_msg_enabled";
    private static final String KEY_CONFIGURED = "private_msg_configured";
    private static final String KEY_PACKAGES = "hidden_msg_packages";
    private static final String KEY_PACKAGES_STATE = "hidden_msg_packages_state";
    private static final String KEY_HOSTED = "hosted_packages";
    private static final String KEY_HOSTED_STATE = "hosted_packages_state";
    private static final String KEY_FILTER_MODE = "filter_mode";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static boolean get(String key) {
        return prefs().getBoolean(key, false);
    }

    private static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    // ---- the feature switch
    public static boolean isServiceEnabled() {
        return get(KEY_ENABLED);
    }

    public static boolean isNotificationEnabled() {
        return isServiceEnabled();
    }

    public static boolean isPackageFilterEnabled() {
        return isServiceEnabled();
    }

    public static boolean isPrivateMessageEnabled() {
        return isServiceEnabled();
    }

    public static boolean isLockEnabled() {
        return isServiceEnabled();
    }

    public static boolean isConfigEnabled() {
        return isServiceEnabled();
    }

    public static boolean isNotifyEnabled() {
        return isServiceEnabled();
    }

    public static void setServiceEnabled(boolean enabled) {
        put(KEY_ENABLED, enabled);
    }

    public static void setNotificationEnabled(boolean enabled) {
        setServiceEnabled(enabled);
    }

    public static void setNotificationServiceEnabled(boolean enabled) {
        setServiceEnabled(enabled);
    }

    public static void setDefaultEnabled(boolean enabled) {
        setServiceEnabled(enabled);
    }

    public static void setMonitorEnabled(boolean enabled) {
        setServiceEnabled(enabled);
    }

    public static void setMessageAccessEnabled(boolean enabled) {
        setServiceEnabled(enabled);
    }

    public static void setFilterOpen(boolean open) {
        setServiceEnabled(open);
    }

    public static void setFilterMode(int mode) {
        prefs().edit().putInt(KEY_FILTER_MODE, mode).apply();
    }

    /** Hidden (virtual) apps' notifications are kept too. */
    public static boolean isHostedFilterEnabled() {
        return get(KEY_HIDE_APP_ENABLED);
    }

    public static void setHideAppEnabled(boolean enabled) {
        put(KEY_HIDE_APP_ENABLED, enabled);
    }

    public static boolean isNotificationAccessReady() {
        return isServiceEnabled() && com.talrobex.hidemaster.notification.helper.NotificationUtils.hasNotificationAccess();
    }

    /** The notification cleanup (taking the hidden apps' notifications) runs only while the feature is on. */
    public static boolean isCleanupDisabled() {
        return !isServiceEnabled();
    }

    /** The resident notification, which shows the count, is refreshed after clearing only while the feature is on. */
    public static boolean shouldRefreshOnClearAll() {
        return isServiceEnabled();
    }

    public static boolean shouldRefreshOnClearHistory() {
        return isServiceEnabled();
    }

    // ---- first configuration done
    public static boolean hasConfigured() {
        return get(KEY_CONFIGURED);
    }

    public static boolean isServiceConfigured() {
        return hasConfigured();
    }

    public static void setConfigured(boolean configured) {
        put(KEY_CONFIGURED, configured);
    }

    public static void setServiceConfigured(boolean configured) {
        setConfigured(configured);
    }

    // ---- the hide list: "#"-joined package names, never null
    public static String getFilterPackages() {
        return prefs().getString(KEY_PACKAGES, "");
    }

    public static String getMsgBoxApps() {
        return getFilterPackages();
    }

    public static String getWhiteList() {
        return getFilterPackages();
    }

    public static void setFilterPackages(String packages) {
        prefs().edit().putString(KEY_PACKAGES, packages).putInt(KEY_PACKAGES_STATE, 1).apply();
    }

    public static void setMsgBoxApps(String packages) {
        setFilterPackages(packages);
    }

    public static void setWhiteList(String packages) {
        setFilterPackages(packages);
    }

    /** 0 never set, 1 to be reloaded, 2 loaded. */
    public static int getFilterPackagesState() {
        return prefs().getInt(KEY_PACKAGES_STATE, 0);
    }

    public static void setFilterPackagesState(int state) {
        prefs().edit().putInt(KEY_PACKAGES_STATE, state).apply();
    }

    public static String getHostedPackages() {
        return prefs().getString(KEY_HOSTED, "");
    }

    public static int getHostedPackagesState() {
        return prefs().getInt(KEY_HOSTED_STATE, 0);
    }

    public static void setHostedPackagesState(int state) {
        prefs().edit().putInt(KEY_HOSTED_STATE, state).apply();
    }
}
