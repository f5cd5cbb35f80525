/*
 * Moves a finished download into its target folder on IntentService's worker thread, then reports
 * the result by broadcast. start packs the target directory, source path, action type, an isSelect
 * flag and the DownloadHistory into an Intent. onHandleIntent unpacks them and calls moveFile.
 * moveFile asks AlbumManager to move the file and points the task's save directory and file name
 * at the new location. It then posts a media scan and an ACTION_SAVE_AND_MOVE broadcast that
 * carries a VideoTag to MoveFileToVideosReceiver.
 */
package com.talrobex.hidemaster.download;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.util.album.VideoTag;
import com.talrobex.hidemaster.util.album.AlbumManager;
import com.video.cap.download.contentprovider.DownloadHistory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MoveFileIntentService extends IntentService {
    private static final String KEY_MOVE_TAG_DIR_PATH = "move_tag_dir_path";
    private static final String KEY_IS_SELECT = "isSelect";
    private static final String KEY_FILE_PATH = "file_path";
    private static final String KEY_DOWNLOAD_HISTORY = "download_history";

    /**
     * Android creates services through a public no-argument constructor; this one passes an empty
     * worker name.
     */
    public MoveFileIntentService() {
        this("");
    }

    public MoveFileIntentService(String name) {
        super(name);
    }

    public static void start(Context context, String actionType, String newPath, String originPath, DownloadHistory downloadHistory) {
        Intent intent = new Intent(context, MoveFileIntentService.class);
        intent.putExtra(KEY_MOVE_TAG_DIR_PATH, newPath);
        // start always sets isSelect to true.
        intent.putExtra(KEY_IS_SELECT, true);
        intent.putExtra("actionType", actionType);
        intent.putExtra(KEY_FILE_PATH, originPath);
        intent.putExtra(KEY_DOWNLOAD_HISTORY, downloadHistory);
        Logger.debug("SelectHideFileDialog", new Object[]{"start service _ intent load data"});
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        boolean isSelect = intent.getBooleanExtra(KEY_IS_SELECT, false);
        String tagDirPath = intent.getStringExtra(KEY_MOVE_TAG_DIR_PATH);
        String originPath = intent.getStringExtra(KEY_FILE_PATH);
        DownloadHistory history = intent.getParcelableExtra(KEY_DOWNLOAD_HISTORY);
        moveFile(tagDirPath, isSelect, originPath, history);
    }

    private void moveFile(String tagDirPath, boolean isSelected, String originPath, DownloadHistory downloadHistory) {
        // An empty source path returns without broadcasting, so MoveCompleteHandler gets no
        // onMoveComplete for this task.
        if (TextUtils.isEmpty(originPath)) {
            Logger.debug("SelectHideFileDialog", new Object[]{"origin file path is empty"});
            return;
        }
        HideFile album = AlbumManager.INSTANCE.getHideFile(originPath);
        //保存&移动
        File tag = AlbumManager.INSTANCE.moveFile(MoveFileIntentService.this, album.getPath(), tagDirPath, downloadHistory.getTask().getDisplayName());
        int albumCountSuccess = 0;
        List<String> filePaths = new ArrayList<>();
        List<String> fileTypes = new ArrayList<>();
        VideoTag video = null;
        // On success, the task's save directory and file name are rewritten to the moved file's
        // parent and name, and then the VideoTag is built with the absolute path.
        // albumCountSuccess is set to 1 even if that step throws.
        if (tag != null && tag.exists()) {
            try {
                downloadHistory.getTask().setSaveDir(tag.getParent());
                downloadHistory.getTask().setFileName(tag.getName());
                video = new VideoTag(tag.getAbsolutePath(), downloadHistory);
            } catch (Exception ignore) {}
            albumCountSuccess = 1;
        } else {
            // On failure, the tag has an empty path but still carries the history, so the receiver
            // can still report completion.
            video = new VideoTag("", downloadHistory);
        }

        // The media scan gets the path and MIME type of album, the HideFile looked up for the
        // source path.
        String type = album.getMimeType();
        filePaths.add(album.getPath());
        fileTypes.add(type);
        Logger.debug("SelectHideFileDialog", new Object[]{"count success" + albumCountSuccess});
        // 通知媒体库扫描文件，并广播移动结果
        VideoTag resultVideo = video;
        File finalTag = tag;
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                MediaScannerConnection.scanFile(AppContext.get(), filePaths.toArray(new String[0]), fileTypes.toArray(new String[0]), null);
                Intent intent = new Intent();
                if (finalTag != null) {
                    Logger.debug("SelectHideFileDialog", new Object[]{"files path " + finalTag.getAbsolutePath()});
                }
                intent.setAction(MoveFileToVideosReceiver.ACTION_SAVE_AND_MOVE);
                // Limiting the broadcast to this package matches the receiver, which registers as
                // not exported on newer Android versions.
                intent.setPackage(getPackageName());
                intent.putExtra(MoveFileToVideosReceiver.EXTRA_MOVE_FILES, resultVideo);
                sendBroadcast(intent);
            }
        });
    }
}
