/*
 * A short-lived service that ForegroundNotifier launches. On create, it enters the foreground with
 * the notification that LockNotificationManager builds, then removes that notification with
 * stopForeground(true) and stops itself. It does not support binding.
 */
package com.talrobex.hidemaster.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.lib.core.data.ForegroundConfig;
import com.talrobex.hidemaster.notification.core.LockNotificationManager;
import com.video.cap.common.BaseService;

public class HideDownloadNotificationService extends BaseService {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 进入前台后立即移除通知并停止自身
        ForegroundConfig config = LockNotificationManager.getInstance().buildNotificationData(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(config.notificationId, config.notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(config.notificationId, config.notification);
        }
        stopForeground(true);
        stopSelf();

    }

    /**
     * Does nothing on Android 8.0 and above, so the service only runs on 7.1 and below.
     */
    public static void launch(Context context) {
        Intent service = new Intent(context, HideDownloadNotificationService.class);
        //仅 Android 7.1 及以下启动
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            context.startService(service);
        }
    }
}
