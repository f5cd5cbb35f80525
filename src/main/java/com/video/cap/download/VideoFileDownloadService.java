/*
 * Hosts the download engine while tasks run. onCreate builds the config from the subclass,
 * registers its receivers and attaches to the DownloadManager singleton; each start command asks
 * the manager to schedule, and onDestroy detaches and unregisters. The manager reports the running
 * count through onRunningChanged, which enters the foreground when the first task runs and leaves
 * it when the count reaches zero.
 */
package com.video.cap.download;

import android.content.Intent;

import com.video.cap.common.BaseService;
import com.video.cap.download.data.DownloadConfig;
import com.video.cap.download.receiver.RegistrableReceiver;

/** Hosts the download engine: builds its config, registers its receivers, runs in the foreground while tasks run. */
public abstract class VideoFileDownloadService extends BaseService {
    private DownloadConfig config;
    private boolean foreground;

    public abstract void onTaskCountChanged(int number);

    public abstract void onTaskChanged(String taskId);

    public abstract DownloadConfig createConfig();

    public DownloadConfig getConfig() {
        return config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The config exists before attach, so the manager never reads a null config from this
        // service.
        config = createConfig();
        for (RegistrableReceiver receiver : config.receivers) {
            receiver.register(this);
        }
        DownloadManager.getInstance().attach(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadManager.getInstance().schedule(this);
        // The system does not restart this service on its own after killing it.
        return START_NOT_STICKY;
    }

    /** Called by the manager when the number of running tasks changes. */
    void onRunningChanged(int running) {
        onTaskCountChanged(running);
        if (config.foregroundCallback == null) return;
        // The flag pairs the callbacks: one start per change from zero to some running, one stop
        // per change back to zero.
        if (running > 0 && !foreground) {
            foreground = true;
            config.foregroundCallback.onStartForeground(this);
        } else if (running == 0 && foreground) {
            foreground = false;
            config.foregroundCallback.onStopForeground(this);
        }
    }

    @Override
    public void onDestroy() {
        DownloadManager.getInstance().detach(this);
        for (RegistrableReceiver receiver : config.receivers) {
            try {
                receiver.unregister(this);
            } catch (IllegalArgumentException ignore) {
            }
        }
        super.onDestroy();
    }
}
