/*
 * Static helpers for notification-listener access, the private message channel and the package a
 * status bar notification belongs to. Many methods are aliases: the access checks end in
 * hasNotificationAccess, the settings openers in openNotificationAccess, and resolvePackageName in
 * getPackageName. Context comes from AppContext, except in the openers, which use the caller's
 * context.
 */
package com.talrobex.hidemaster.notification.helper;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.util.ActivityHelper;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;

/**
 * Notification access and channel helpers of the private-message feature (one class; the
 * notification.util and notification.utils callers point here).
 */
public class NotificationUtils {
    /** Extra a virtual (hidden) app's notification carries with the guest's package name. */
    public static final String EXTRA_VIRTUAL_PACKAGE = "key_virtual_package";
    /**
     * Channel id, also used as the channel's visible name in createChannels.
     */
    public static final String CHANNEL_PRIVATE_MSG = "private_msg";

    /** The package the notification belongs to: the guest package for hidden apps. */
    public static String getPackageName(StatusBarNotification sbn) {
        // A null notification returns null.
        if (sbn == null) {
            return null;
        }
        if (sbn.getNotification() != null) {
            Bundle extras = sbn.getNotification().extras;
            // A guest package in the extras wins over the posting package. TextUtils.isEmpty
            // treats a missing or empty extra as absent.
            String guest = extras == null ? null : extras.getString(EXTRA_VIRTUAL_PACKAGE);
            if (!TextUtils.isEmpty(guest)) {
                return guest;
            }
        }
        return sbn.getPackageName();
    }

    public static String resolvePackageName(StatusBarNotification sbn) {
        return getPackageName(sbn);
    }

    /** Notification-listener access granted to this app. */
    public static boolean hasNotificationAccess() {
        Context context = AppContext.getContext();
        // Checks whether this app's package is among the notification listener packages enabled in
        // system settings.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean isNotificationEnabled() {
        return hasNotificationAccess();
    }

    public static boolean hasNotificationPermission() {
        return hasNotificationAccess();
    }

    public static boolean isEnabled() {
        return hasNotificationAccess();
    }

    /** Listener access and, from Android 13, the permission to post notifications. */
    public static boolean hasAllPermissions() {
        if (!hasNotificationAccess()) {
            return false;
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier versions count
        // it as granted.
        return Build.VERSION.SDK_INT < 33 || AppContext.getContext().checkSelfPermission(
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isBoxSwitchOn() {
        // Reads the app's own service switch, not a system permission.
        return NotificationServiceConfigManager.isServiceEnabled();
    }

    public static void openNotificationAccess(Context context) {
        // Opens the system screen where the user grants listener access; the result is not
        // reported back.
        ActivityHelper.startActivity(context, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    public static void openNotificationAccessSettings(Activity activity) {
        openNotificationAccess(activity);
    }

    public static void openNotificationSettings(Activity activity) {
        openNotificationAccess(activity);
    }

    public static boolean isChannelCreated() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before API 26 channels do not exist, so the check passes.
            return true;
        }
        NotificationManager nm = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return nm.getNotificationChannel(CHANNEL_PRIVATE_MSG) != null;
    }

    public static void createChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager nm = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel with an existing id does not add a second channel, so repeated calls
        // leave one private_msg channel.
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_PRIVATE_MSG, CHANNEL_PRIVATE_MSG,
                NotificationManager.IMPORTANCE_LOW));
    }
}
