/*
 * A foreground service that carries single upload and download transfers: the dispatchers start it
 * with an entity in the intent, and onStartCommand passes event 1 to the scheduler's downloadFile
 * and event 0 to scheduleUpload. It reads its notification from the DataConfig held by
 * CloudSyncManager, so the manager must be initialized before the service is created. The
 * manager's dispatch listeners stop it once both queues are complete.
 */
package com.talrobex.cloudbackup;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.cloudbackup.data.DataConfig;
import com.talrobex.framework.utils.LogUtils.Logger;

public class SyncService extends Service {

    private static final String SYNC_ENTITY_KEY = "sync_entity";

    @Override
    public void onCreate() {
        super.onCreate();
        DataConfig dataConfig = CloudSyncManager.getInstance().getDataConfig();
        // A service launched through startForegroundService must call startForeground soon after
        // it starts, so this is done in onCreate before any command is handled.
        startForeground(dataConfig.getNotificationId(), dataConfig.buildNotification(this));
        Logger.debug(CloudSyncManager.TAG, "同步service创建成功");
    }

    @Override
    public void onDestroy() {
        // DataConfig gets its callback before super.onDestroy, while the service is still alive.
        CloudSyncManager.getInstance().getDataConfig().onServiceDestroy(this);
        super.onDestroy();
        Logger.debug(CloudSyncManager.TAG, "同步service销毁");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            CloudEntity entity = intent.getParcelableExtra(SYNC_ENTITY_KEY);
            if (entity != null) {
                handleEntity(entity);
                return START_REDELIVER_INTENT; // 系统杀死service以后，Intent将重新传递
            }
        }
        // 没有可处理的实体时，通知下载和上传分发器失败
        CloudSyncManager.getInstance().getDownloadDispatcher().onError(5,
                new CloudEntity(1, -1, "", null), new Exception("unknown"));
        CloudSyncManager.getInstance().getUploadDispatcher().onError(5,
                new CloudEntity(0, -1, "", null), new Exception("unknown"));
        // Redelivery is requested here too, even though no entity was handled and both dispatchers
        // were already told of a failure.
        return START_REDELIVER_INTENT;
    }

    private void handleEntity(@androidx.annotation.NonNull CloudEntity data) {
        Logger.debug(CloudSyncManager.TAG, "同步service收到同步消息： " + data.toString());
        // Events other than 0 and 1 are logged and then ignored.
        switch (data.getEvent()) {
            case 1:
                CloudSyncManager.getInstance().getScheduler().downloadFile(data);
                break;
            case 0:
                CloudSyncManager.getInstance().getScheduler().scheduleUpload(data);
                break;
        }
    }

    public static void start(Context context, CloudEntity entity) {
        Intent intent = new Intent(context, SyncService.class);
        intent.putExtra(SYNC_ENTITY_KEY, entity);
        // ContextCompat uses startForegroundService on API 26 and later, and plain startService on
        // older versions.
        ContextCompat.startForegroundService(context, intent);
    }

    @androidx.annotation.Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, SyncService.class);
        context.stopService(intent);
    }

}
