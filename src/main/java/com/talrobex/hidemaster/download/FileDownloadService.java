/*
 * Configures the download service. createConfig builds a DownloadServiceConfig from user settings,
 * the hidden-video cache directory and the SDK level. It also attaches a file-name generator, a
 * status reporter, a foreground notifier and a completion handler. When a task finishes,
 * MoveCompleteHandler starts MoveFileIntentService to move the file and returns false. The move
 * result comes back as a broadcast to its MoveFileToVideosReceiver, which hands the updated
 * history to the stored callback and posts "key_download_refresh".
 */
package com.talrobex.hidemaster.download;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import com.talrobex.hidemaster.util.album.VideoTag;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.helper.EventBusHelper;
import com.video.cap.common.BaseService;
import com.video.cap.common.Callback;
import com.video.cap.download.VideoFileDownloadService;
import com.video.cap.download.contentprovider.DownloadHistory;
import com.video.cap.download.TaskStatusListener;
import com.video.cap.download.receiver.NetWorkStateChangedReceiver;
import com.video.cap.download.receiver.UpdateDownloadTaskCountReceiver;
import com.video.cap.download.service.foreground.ForegroundCallback;
import com.talrobex.hidemaster.download.settings.DownloadSettings;
import com.talrobex.hidemaster.lib.core.data.ForegroundConfig;
import com.talrobex.hidemaster.notification.core.LockNotificationManager;

public class FileDownloadService extends VideoFileDownloadService {
    /**
     * Left empty, so changes in task count and changes to single tasks cause no action here.
     */
    @Override
    public void onTaskCountChanged(int number) {
    }

    @Override
    public void onTaskChanged(String taskId) {
    }

    @Override
    public DownloadServiceConfig createConfig() {
        DownloadServiceConfig config = new DownloadServiceConfig();
        //最大同时下载任务数量由用户设置
        config.maxTaskCount = DownloadSettings.getMaxDownloadTask();
        config.saveDir = HidePathManager.INSTANCE.getVideoCacheDir().getAbsolutePath();
        // Legacy storage is true below Android 11 (API 30).
        config.legacyStorage = Build.VERSION.SDK_INT  < Build.VERSION_CODES.R;
        // Builds the file name from the task name, which is shortened around the middle when it is
        // longer than 50 characters. videoSize holds the text after the last "/" of the path that
        // FileSizeFormatter.getPath returns for the URL. For example, a 60-character name becomes
        // its first 25 characters, then "...", then its last 25 characters, 53 in all. An empty
        // name becomes videoSize + "_" + the current milliseconds. A non-empty suffix is joined
        // with "_", as in "clip" + "hd" → "clip_hd", before the extension is added.
        config.fileNameGenerator = (task) -> {
            String videoSize = FileSizeFormatter.substringAfterLast(FileSizeFormatter.getPath(task.url), "/");
            String fileName = task.name;
            if (fileName.isEmpty()) {
                fileName = videoSize + "_" + System.currentTimeMillis();
            } else if (fileName.length() > 50) {
                fileName = fileName.substring(0, 25) + "..." + fileName.substring(fileName.length() - 25);
            }
            String resultPrefix = fileName + (TextUtils.isEmpty(task.suffix) ? "" : "_" + task.suffix);

            // 保留源文件扩展名
            return resultPrefix + FileSizeFormatter.getExtension(videoSize, true);
        };
        config.statusListener = new TaskStatusReporter();
        config.foregroundCallback = new ForegroundNotifier();
        MoveCompleteHandler listener = new MoveCompleteHandler();
        config.completeListener = listener;
        config.addReceiver(new NetWorkStateChangedReceiver(this));
        config.addReceiver(new UpdateDownloadTaskCountReceiver(this));
        config.addReceiver(listener);
        return config;
    }

    /**
     * isOnlyWifi reads the setting on every call. The settings toggle therefore takes effect
     * without rebuilding the config, unlike maxTaskCount.
     */
    private static class DownloadServiceConfig extends com.video.cap.download.data.DownloadConfig {
        /**
         * 仅Wifi下下载
         */
        @Override
        public boolean isOnlyWifi() {
            return DownloadSettings.isOnlyWifi();
        }
    }

    /**
     * Acts both as the completion listener and as a registrable receiver. Its register and
     * unregister calls pass through to the inner MoveFileToVideosReceiver, which delivers move
     * results back to onMoveComplete.
     */
    private static class MoveCompleteHandler implements com.video.cap.download.listener.DownloadCompleteListener, MoveFileToVideosReceiver.Listener, com.video.cap.download.receiver.RegistrableReceiver {
        private Callback<DownloadHistory> callback;
        private MoveFileToVideosReceiver receiver;
        public MoveCompleteHandler() {
            this.receiver = new MoveFileToVideosReceiver(this);
        }

        /**
         * 移动文件到最终的目录
         * @return  false 移动结果通过广播异步回调到 {@link #onMoveComplete}
         */
        @Override
        public boolean onDownloadTaskComplete(Context context, DownloadHistory history, Callback<DownloadHistory> cb) {
            // The callback is stored so that onMoveComplete, which the broadcast triggers later,
            // can report the moved history.
            this.callback = cb;
            // The destination is the task's save directory; the source is the path of the
            // downloaded file.
            String newPath = history.getTask().getSaveDir();
            String originPath = history.getFilePath();
            MoveFileIntentService.start(context, "video", newPath, originPath, history);
            return false;
        }

        @Override
        public void unregister(Context context) {
            this.receiver.unregister(context);
            // The receiver is dropped after unregistering, so this handler cannot register again.
            this.receiver = null;
        }

        @Override
        public void onMoveComplete(VideoTag tag) {
            if (this.callback != null) {
                this.callback.onResult(tag.history);
            }
            // The refresh event is posted even when no callback is stored.
            EventBusHelper.post("key_download_refresh", tag.history);
        }

        @Override
        public void register(Context context) {
            this.receiver.register(context);
        }
    }

    private static class ForegroundNotifier implements ForegroundCallback {
        @Override
        public void onStopForeground(BaseService service) {
            service.stopForeground(true);
        }

        @Override
        public void onStartForeground(BaseService service) {
            // On Android 10 and above, the three-argument startForeground declares the data-sync
            // service type. Older versions use the two-argument form.
            ForegroundConfig config = LockNotificationManager.getInstance().buildNotificationData(service);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                service.startForeground(config.notificationId, config.notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                service.startForeground(config.notificationId, config.notification);
            }
            // Next it starts HideDownloadNotificationService, whose launch only acts on Android
            // 7.1 and below.
            HideDownloadNotificationService.launch(service);
        }

        /**
         * No close receiver is bound.
         */
        @Override
        public void bindCloseReceiver(BaseService service, ForegroundCallback.CloseReceiver onCloseMyNotificationReceiver) {

        }
    }

    /**
     * 自定义任务状态
     */
    private static class TaskStatusReporter implements TaskStatusListener {
        /**
         * Maps the numeric status 0 to 7 to a label and sends "task_status" with the label and the
         * first task id. Status 0 and status 7 also send "task_start" and "task_finish". Any other
         * status sends an empty label. For example, status 7 with ids ["a"] sends task_finish for
         * "a", then task_status ["done", "a"].
         */
        @Override
        public void onStatusChanged(int status, String[] taskIds, boolean isUserStart) {
           String taskStatus = "";
            switch (status) {
                case 0:
                    taskStatus = "start";
                    StatisticsManager.getInstance().sendWithExtra("downloader", "task_start", taskIds[0], false);
                    break;
                case 1:
                    taskStatus = "restart";
                    break;
                case 2:
                    taskStatus = "resume";
                    break;
                case 3:
                    taskStatus = "paused";
                    break;
                case 4:
                    taskStatus = "expired";
                    break;
                case 5:
                    taskStatus = "waiting";
                    break;
                case 6:
                    taskStatus = "connecting";
                    break;
                case 7:
                    taskStatus = "done";
                    StatisticsManager.getInstance().sendWithExtra("downloader", "task_finish", taskIds[0], false);
                    break;
            }
            StatisticsManager.getInstance().sendWithExpands("downloader", "task_status", new String[]{taskStatus, taskIds[0]}, false);
        }
    }

}
