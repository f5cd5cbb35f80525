package com.talrobex.hidemaster.lib.core.data;

import android.app.Notification;

/**
 * The notification a service goes foreground with.
 */
public class ForegroundConfig {
    public int notificationId;
    public Notification notification;
    public boolean restartSelf;
    public boolean isDaemon;
}
