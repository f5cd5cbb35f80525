package com.talrobex.cloudbackup.data;

import android.app.Notification;
import android.content.Context;

/**
 * What SyncService shows while it runs in the foreground, and what it puts back when it ends.
 */
public abstract class DataConfig {
    public abstract Notification getNotification(Context context);

    public abstract void showNotification(Context context);

    public abstract int getNotificationId();

    public Notification buildNotification(Context context) {
        return getNotification(context);
    }

    public void onServiceDestroy(Context context) {
        showNotification(context);
    }
}
