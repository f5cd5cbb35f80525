/*
 * Holds a short-lived service and a helper that the monitoring service uses to enter the
 * foreground. The helper puts the caller in the foreground with a notification config from the
 * dispatch center's provider. If the config asks for it, the helper also starts this service,
 * which posts its own foreground notification, removes it at once and stops itself.
 */
package com.talrobex.hidemaster.lib.core.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talrobex.hidemaster.lib.core.data.ForegroundConfig;
import com.talrobex.hidemaster.lib.core.dispatch.DispatchCenter;

import app.lock.R;
import app.lock.manager.util.NotificationHelper;

/**
 * 启动和增开service进行提权
 */
public class MonitorAppHiddenService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Notification.Builder builder =
                NotificationHelper.createBuilder(getBaseContext(), "monitor_service_daemon_id");
            // The icon is looked up by resource name in a fixed package; if the name does not
            // resolve, the builder gets id 0.
            builder.setSmallIcon(getResources().getIdentifier("icon_lock_keep_alive", "drawable",
                "com.talrobex.hidemaster"));
            builder.setContentTitle(getString(R.string.lock_service_keep_alive_notification_title));
            builder.setContentText(getString(R.string.lock_service_keep_alive_notification_desc));
            builder.setSound(null);
            // The notification is removed and the service stopped right after posting. Any
            // exception is only printed, and START_NOT_STICKY keeps the system from recreating the
            // service later.
            startForeground(2881, builder.getNotification());
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    public static void startForegroundKeepAlive(Service service) {
        ForegroundConfig config = DispatchCenter.getInstance().getProvider().getForegroundConfig();
        // With a null config, the calling service is not put in the foreground and this service is
        // not started.
        if (config != null) {
            service.startForeground(config.notificationId, config.notification);
            if (config.restartSelf) {
                service.startService(new Intent(service, MonitorAppHiddenService.class));
            }
        }
    }
}
