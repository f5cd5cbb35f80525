/*
 * Singleton that supplies the lock services' foreground notification through a replaceable
 * Provider. Until setNotificationFactory installs another provider, the default builds a
 * minimum-priority keep-alive notification on the "monitor_service_daemon_id" channel with id
 * 2881. Each getForegroundConfig call builds a fresh config.
 */
package com.talrobex.hidemaster.lib.core.dispatch;

import android.app.Notification;
import android.content.Context;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.lib.core.data.ForegroundConfig;

import app.lock.manager.AppLockManager;
import app.lock.manager.util.NotificationHelper;

/**
 * Holds what the lock services need from the app: the foreground notification.
 */
public class DispatchCenter {
    private static final DispatchCenter INSTANCE = new DispatchCenter();

    /** The app's NotificationFactory implements this. */
    public interface Provider {
        ForegroundConfig getForegroundConfig();
    }

    /** Without the app's notification factory: the plain keep-alive notification. */
    private Provider provider = new Provider() {
        @Override
        public ForegroundConfig getForegroundConfig() {
            Context c = AppLockManager.getInstance().getContext();
            ForegroundConfig config = new ForegroundConfig();
            config.notificationId = 2881;
            // restartSelf and isDaemon keep their default value, false, in this config.
            config.notification = NotificationHelper.createBuilder(c, "monitor_service_daemon_id")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(c.getString(R.string.lock_service_keep_alive_notification_title))
                    .setContentText(c.getString(R.string.lock_service_keep_alive_notification_desc))
                    .setPriority(Notification.PRIORITY_MIN)
                    .build();
            return config;
        }
    };

    public static DispatchCenter getInstance() {
        return INSTANCE;
    }

    public Provider getProvider() {
        return provider;
    }

    /**
     * Passing null replaces the default, after which getProvider returns null.
     */
    public void setNotificationFactory(Provider factory) {
        provider = factory;
    }
}
