/*
 * Listens on the app's own action for a new parallel-task limit, writes it into the service's
 * DownloadConfig and asks DownloadManager to reschedule, so that waiting tasks can start or
 * running ones stay within the new limit.
 */
package com.video.cap.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.video.cap.download.DownloadManager;
import com.video.cap.download.VideoFileDownloadService;

/** Applies a new maximum of parallel tasks to the running service. */
public class UpdateDownloadTaskCountReceiver extends BroadcastReceiver implements RegistrableReceiver {
    public static final String ACTION = "com.video.cap.download.UPDATE_TASK_COUNT";
    public static final String EXTRA_COUNT = "count";
    private final VideoFileDownloadService service;

    public UpdateDownloadTaskCountReceiver(VideoFileDownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as 1 and anything below 1 is raised to 1; for example, 0 or -3
        // becomes 1 and 4 stays 4.
        service.getConfig().maxTaskCount = Math.max(1, intent.getIntExtra(EXTRA_COUNT, 1));
        DownloadManager.getInstance().schedule(context);
    }

    @Override
    public void register(Context context) {
        IntentFilter filter = new IntentFilter(ACTION);
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }
}
