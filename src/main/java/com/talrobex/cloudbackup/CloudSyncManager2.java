/*
 * Runs Google Drive upload, update, delete, list and download requests for CloudEntity items and
 * reports each outcome through the upload or download TaskDispatcher's onError, passing code 0 on
 * the success paths. Each request registers a CancelToken in pendingTasks, and its success,
 * failure and cancel callbacks remove it again, so cancelAll reaches whatever is still running.
 * SyncStateCache is shared state: uploads mark their path as in flight and reserve bytes from the
 * cached Drive free space, and failures, cancels and deletes give those bytes back. CloudStorage
 * gets startTask before work, failTask or cancelTask on error, and updateEntityMetadata after
 * success.
 */
package com.talrobex.cloudbackup;

import android.content.Context;
import android.text.TextUtils;

import com.google.api.services.drive.model.About;
import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.framework.utils.LogUtils.Logger;

import app.async.task.CancelToken;
import app.cloud.drive.DriveManager;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudSyncManager2 {

    private static final String TAG = "CloudSyncManager";

    private final Context context;

    /**
     * Receives retry and onError calls for uploads, app-property updates and deletes.
     */
    private final TaskDispatcher<CloudEntity> uploadDispatcher;

    /**
     * Receives retry and onError calls for file listing and downloads.
     */
    private final TaskDispatcher<CloudEntity> downloadDispatcher;

    /**
     * Holds the cached Drive quota, which scheduleUpload checks and uploadFile reserves from, and
     * the paths of uploads in flight.
     */
    private final SyncStateCache syncStateCache;

    // promise执行过程中的token缓存
    private List<CancelToken> pendingTasks = new ArrayList<>();

    private final CloudStorage cloudStorage;

    public CloudSyncManager2(Context context,
                             TaskDispatcher<CloudEntity> uploadDispatcher,
                             TaskDispatcher<CloudEntity> downloadDispatcher,
                             SyncStateCache syncStateCache,
                             CloudStorage cloudStorage) {
        this.context = context;
        this.uploadDispatcher = uploadDispatcher;
        this.downloadDispatcher = downloadDispatcher;
        this.syncStateCache = syncStateCache;
        this.cloudStorage = cloudStorage;
    }

    /**
     * 查询google drive 剩余空间
     */
    private void queryStorageQuota() {
        // The quota arrives asynchronously and nothing waits for it, so the cached sizes change
        // whenever the response lands.
        try {
            DriveManager.getInstance().getAsyncApi().
                    getUsageStats("storageQuota", null).
                    addOnSuccessListener(about -> {
                        // The quota and its limit are null-checked; values are bytes, so a limit
                        // of 15000 with usage 4000 caches a total of 15000 and 11000 available.
                        if (about != null && about.getStorageQuota() != null && about.getStorageQuota().getLimit() != null) {
                            // 这里单位 字节
                            About.StorageQuota quota = about.getStorageQuota();
                            Logger.debug(TAG, "google drive total size: " + quota.getLimit());
                            Logger.debug(TAG, "google drive available size: " + (quota.getLimit() - quota.getUsage()));
                            syncStateCache.setTotalSize(quota.getLimit());
                            syncStateCache.setAvailableSize(quota.getLimit() - quota.getUsage());
                        } else {
                            Logger.debug(TAG, "google drive about error");
                        }
                    })
                    .addOnFailureListener(e -> {
                        Logger.debug(TAG, "google drive query total size error: " + e.getMessage());
                    });
        } catch (Exception e) {
            Logger.debug(TAG, "google drive query total size error: " + e.getMessage());
        }
    }

    /**
     * 创建云端文件唯一id
     */
    private void createFileId(final CloudEntity entity) {
        try {
            // The token is tracked so cancelAll can stop the id request; each callback below
            // removes it again.
            CancelToken token = new CancelToken();
            pendingTasks.add(token);
            // Asks Drive for exactly one generated file id, which uploadFile then sends along with
            // the content.
            DriveManager.getInstance()
                    .getAsyncApi().
                    generateIds(1, token).
                    addOnFailureListener(error -> {
                        Logger.debug(TAG, String.format("google drive create id %s 请求错误%s：", entity.getKey(), error.getMessage()));
                        pendingTasks.remove(token);
                        cloudStorage.failTask(entity);
                        uploadDispatcher.onError(6, entity, error
                        );
                    })
                    .addOnSuccessListener(ids -> {
                        Logger.debug(TAG, String.format("google drive create id %s 成功, id == %s：", entity.getKey(), ids == null || ids.isEmpty() ? "" : ids.get(0)));

                        //任务完成-从pendingTasks中移除（id生成功能）
                        pendingTasks.remove(token);

                        // A null or empty id list counts as a failure with code 6, the same as a
                        // request error, so the upload never starts without an id.
                        if (ids != null && !ids.isEmpty()) {
                            // Storing the id on the entity means a later scheduleUpload for it
                            // skips id generation and goes straight to uploadFile.
                            entity.getCloudFile().fileId = ids.get(0);
                            uploadFile(entity);
                        } else {
                            cloudStorage.failTask(entity);
                            uploadDispatcher.onError(6, entity, new IllegalStateException("create id error")
                            );
                        }
                    }).addOnCanceledListener(() -> {
                        // Cancellation reports code 7 with no exception and calls cancelTask
                        // instead of failTask.
                        Logger.debug(TAG, "google drive create id 取消：" + entity.getKey());
                        pendingTasks.remove(token);
                        cloudStorage.cancelTask(entity);
                        uploadDispatcher.onError(7, entity, null);
                    });
        } catch (Exception e) {
            // Errors thrown while building the request use the same failure reporting as the async
            // failure listener.
            Logger.debug(TAG, String.format("google drive create id %s 请求错误%s：", entity.getKey(), e.getMessage()));
            cloudStorage.failTask(entity);
            uploadDispatcher.onError(6, entity, e);
        }
    }

    /**
     * Uploads the local copy at hidePath under the entity's fileId, name, mime type and app
     * properties; fileId is expected to be set already, either on the entity or by createFileId.
     */
    private void uploadFile(CloudEntity entity) {
        // -1 records that nothing has been reserved yet, so the catch block releases only what
        // consumeAvailableSize actually took.
        long reserved = -1;
        try {
            // Registering the path marks the upload as in flight; scheduleUpload rejects the same
            // path with code 1 until removeEntityKey drops it on failure, cancel or delete.
            syncStateCache.cacheEntity(entity);
            File localFile = new File(entity.getCloudFile().hidePath);
            // Reserves the file's size from the cached free space before the request, so later
            // scheduleUpload checks see less room; 1000 bytes free and a 300-byte file leave 700.
            syncStateCache.consumeAvailableSize(localFile.length());
            reserved = localFile.length();
            CancelToken token = new CancelToken();
            pendingTasks.add(token);
            DriveManager.getInstance()
                    .getAsyncApi()
                    .uploadFile(localFile, entity.getCloudFile().fileId, entity.getCloudFile().fileName, entity.getCloudFile().mimeType, entity.getCloudFile().getAppProperties(), token)
                    .addOnSuccessListener(f -> {
                        //完成
                        pendingTasks.remove(token);
                        try {
                            // The Drive file metadata is recorded first; if that throws, the
                            // counter and cache updates are skipped and code 5 is reported instead
                            // of 0.
                            cloudStorage.updateEntityMetadata(entity, f);
                            // The entity's action is passed as the counter field, so only actions
                            // 1 and 0 change the success or fail count.
                            syncStateCache.incrementTaskState(entity.getType(), entity.getAction());
                            syncStateCache.removeEntity(entity);
                            uploadDispatcher.onError(0, entity, null);
                            Logger.debug(TAG, "google drive上传文件成功：" + entity.getKey());
                        } catch (Exception ex) {
                            uploadDispatcher.onError(5, entity, ex);
                        }
                    })
                    .addOnFailureListener(error -> {
                        // 失败
                        pendingTasks.remove(token);
                        // Failure gives the reserved bytes back, capped at the cached total, and
                        // clears the in-flight path so the file can be scheduled again.
                        syncStateCache.releaseAvailableSize(localFile.length());
                        syncStateCache.removeEntityKey(entity.getCloudFile().path);
                        Logger.debug(TAG, String.format("google drive upload %s 请求错误%s：", entity.getKey(), error.getMessage()));
                        cloudStorage.failTask(entity);
                        uploadDispatcher.onError(6, entity, error);
                    }).addOnCanceledListener(() -> {
                        //取消
                        Logger.debug(TAG, "google drive上传文件取消：" + entity.getKey());
                        pendingTasks.remove(token);
                        // Cancellation undoes the reservation and the in-flight mark just as a
                        // failure does, but reports code 7.
                        syncStateCache.releaseAvailableSize(localFile.length());
                        syncStateCache.removeEntityKey(entity.getCloudFile().path);
                        cloudStorage.cancelTask(entity);
                        uploadDispatcher.onError(7, entity, null);
                    });
        } catch (Exception e) {
            Logger.debug(TAG, String.format("google drive upload %s 请求错误%s：", entity.getKey(), e.getMessage()));
            // Release only when consumeAvailableSize ran; an exception before it, for example in
            // cacheEntity, leaves the cached size untouched.
            if (reserved >= 0) {
                syncStateCache.releaseAvailableSize(reserved);
            }
            syncStateCache.removeEntityKey(entity.getCloudFile().path);
            cloudStorage.failTask(entity);
            uploadDispatcher.onError(6, entity, e);
        }
    }

    /**
     * Deletes the Drive file named by the entity's fileId, marking the task started in
     * CloudStorage and calling retry on the upload dispatcher before the request is sent.
     */
    public void removeFile(CloudEntity entity) {
        cloudStorage.startTask(entity);
        uploadDispatcher.retry(entity);
        try {
            CancelToken token = new CancelToken();
            pendingTasks.add(token);
            DriveManager.getInstance().
                    getAsyncApi().
                    deleteFile(entity.getCloudFile().fileId, token).
                    addOnFailureListener(e -> {
                        Logger.debug(TAG, String.format("google drive remove %s 请求错误%s：", entity.getKey(), e.getMessage()));
                        pendingTasks.remove(token);
                        cloudStorage.failTask(entity);
                        uploadDispatcher.onError(6, entity, e);
                    }).
                    addOnCanceledListener(() -> {
                        Logger.debug(TAG, "google drive remove 文件取消：" + entity.getKey());
                        pendingTasks.remove(token);
                        cloudStorage.cancelTask(entity);
                        uploadDispatcher.onError(7, entity, null);
                    }
                    )
                    .addOnSuccessListener(p -> {
                        //完成（移除成功）
                        pendingTasks.remove(token);
                        // After deletion the path is no longer in flight, and the entity's
                        // recorded size goes back into the cached free space, capped at the cached
                        // total.
                        syncStateCache.removeEntityKey(entity.getCloudFile().path);
                        syncStateCache.releaseAvailableSize(entity.getCloudFile().size);
                        Logger.debug(TAG, "google drive remove 成功：" + entity.getKey());
                        try {
                            // Code 0 is reported before the metadata is cleared with a null Drive
                            // file, so a metadata error produces a second report, code 5, for the
                            // same entity.
                            uploadDispatcher.onError(0, entity, null);
                            cloudStorage.updateEntityMetadata(entity, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uploadDispatcher.onError(5, entity, e);
                        }
                    });
        } catch (Exception e) {
            Logger.debug(TAG, String.format("google drive remove %s 请求错误%s：", entity.getKey(), e.getMessage()));
            cloudStorage.failTask(entity);
            uploadDispatcher.onError(6, entity, e);
        }
    }

    /**
     * Changes only the app properties of the existing Drive file, without sending content or
     * touching the space reservation.
     */
    public void updateFile(CloudEntity entity) {
        cloudStorage.startTask(entity);
        uploadDispatcher.retry(entity);
        try {
            CancelToken token = new CancelToken();
            pendingTasks.add(token);
            // The patch body carries nothing but appProperties, so the Drive file's other fields
            // stay as they are.
            com.google.api.services.drive.model.File updateFile = new com.google.api.services.drive.model.File();
            updateFile.setAppProperties(entity.getCloudFile().getAppProperties());
            DriveManager.getInstance().
                    getAsyncApi().
                    updateFile(entity.getCloudFile().fileId, updateFile, token).addOnCanceledListener(
                            () -> {
                                // 取消事件请求
                                Logger.debug(TAG, "google drive update 文件取消：" + entity.getKey());
                                pendingTasks.remove(token);
                                cloudStorage.cancelTask(entity);
                                uploadDispatcher.onError(7, entity, null);
                            }
                    ).addOnFailureListener(
                            e -> {
                                // 失败事件
                                Logger.debug(TAG, String.format("google drive update %s 请求错误%s：", entity.getKey(), e.getMessage()));
                                //完成（更新错误）
                                pendingTasks.remove(token);
                                cloudStorage.failTask(entity);
                                uploadDispatcher.onError(6, entity, e);
                            }
                    ).addOnSuccessListener(
                            f -> {
                                //完成（更新成功）
                                pendingTasks.remove(token);
                                try {
                                    // The returned Drive file refreshes the entity metadata;
                                    // unlike an upload, no task counters or cached entities change
                                    // here.
                                    cloudStorage.updateEntityMetadata(entity, f);
                                    uploadDispatcher.onError(0, entity, null);
                                } catch (Exception e) {
                                    uploadDispatcher.onError(5, entity, e);
                                }
                                Logger.debug(TAG, "google drive update 成功：" + entity.getKey());
                            }
                    );
        } catch (Exception e) {
            Logger.debug(TAG, String.format("google drive update %s 请求错误%s：", entity.getKey(), e.getMessage()));
            cloudStorage.failTask(entity);
            uploadDispatcher.onError(6, entity, e);
        }
    }

    /**
     * 执行上传
     */
    public void scheduleUpload(CloudEntity entity) {
        // A path already registered by uploadFile is rejected with code 1 before any task state
        // changes, so neither startTask nor failTask is called for it.
        if (syncStateCache.containsEntityKey(entity.getCloudFile().path)) {
            uploadDispatcher.onError(1, entity, new IllegalStateException("file task is upload"));
            return;
        }
        File localFile = new File(entity.getCloudFile().hidePath);
        // A missing local file gives code 9, also without startTask.
        if (!localFile.exists()) {
            Logger.debug(TAG, "准备上传的文件不存在：" + entity.toString());
            uploadDispatcher.onError(9, entity, new IllegalStateException("file not found"));
            return;
        }

        cloudStorage.startTask(entity);
        uploadDispatcher.retry(entity);
        // Only this file's size is checked against the cached Drive free space; if the quota was
        // never fetched the cached value is 0 and hasSpaceFor returns false, giving code 4.
        if (!StorageSpaceChecker.hasSpaceFor(Collections.singletonList(entity), syncStateCache.getAvailableSize())) {
            cloudStorage.failTask(entity);
            uploadDispatcher.onError(4, entity, new IllegalStateException("driver space is not enough"));
            return;
        }
        // An entity that already has a fileId reuses it; otherwise createFileId generates one and
        // continues into uploadFile.
        if (!TextUtils.isEmpty(entity.getCloudFile().fileId)) {
            uploadFile(entity);
        } else {
            createFileId(entity);
        }
    }

    /**
     * 负责从云端获取文件列表
     * 从google drive 获取文件列表
     */
    public void queryFileList(CloudEntity entity) {
        // The quota refresh runs alongside the listing; the two requests are not ordered relative
        // to each other.
        queryStorageQuota();
        // No CloudStorage task is started for a listing, so none of its error paths call failTask
        // or cancelTask.
        downloadDispatcher.retry(entity);
        try {
            CancelToken token = new CancelToken();
            pendingTasks.add(token);
            DriveManager.getInstance()
                    .getAsyncApi()
                    .listAppDataFiles("*", token)
                    .addOnFailureListener(e -> {
                        // 查询文件列表失败
                        Logger.debug(TAG, "google drive 查询文件列表失败 " + e.toString());
                        pendingTasks.remove(token);
                        downloadDispatcher.onError(6, entity, e);
                    })
                    .addOnSuccessListener(files -> {
                        // 查询文件列表成功
                        pendingTasks.remove(token);
                        // Code 0 is reported only when CloudStorage calls back after syncing the
                        // listed files, not when the listing arrives.
                        cloudStorage.syncFiles(files, (ignored) -> {
                            downloadDispatcher.onError(0, entity, null);
                            return null;
                        });
                        Logger.debug(TAG, "google drive 查询文件列表成功");
                    })
                    .addOnCanceledListener(() -> {
                        // 查询文件列表取消
                        Logger.debug(TAG, "google drive 查询文件列表取消");
                        pendingTasks.remove(token);
                        downloadDispatcher.onError(7, entity, null);
                    });
        } catch (Exception e) {
            Logger.debug(TAG, "google drive 查询文件列表请求错误：" + e.getMessage());
            downloadDispatcher.onError(6, entity, e);
        }
    }

    /**
     * 从云盘下载文件，同步到本地
     */
    public void downloadFile(CloudEntity entity) {
        // Each rejection below calls failTask with its own code: 1 for an empty localPath, 10 and
        // 11 for the two denied permission results, 3 for lack of local space.
        cloudStorage.startTask(entity);

        downloadDispatcher.retry(entity);
        // localPath is where the download is written, and it is checked before any permission or
        // space check.
        String tempPath = entity.getCloudFile().localPath;
        if (TextUtils.isEmpty(tempPath)) {
            cloudStorage.failTask(entity);
            downloadDispatcher.onError(1, entity, new IllegalStateException("origin data path is removed and temp path is null"));
            return;
        }
        int result = cloudStorage.checkPermission(tempPath);
        if (result == -1) {
            cloudStorage.failTask(entity);
            downloadDispatcher.onError(10, entity, new IllegalStateException("you don't have sdcard permission"));
            return;
        }
        if (result == 2) {
            cloudStorage.failTask(entity);
            downloadDispatcher.onError(11, entity, new IllegalStateException("you don't have external permission"));
            return;
        }

        // Space here is judged by CloudStorage for this entity, not from the Drive quota in
        // SyncStateCache.
        if (!cloudStorage.hasStorageSpace(entity)) {
            cloudStorage.failTask(entity);
            downloadDispatcher.onError(3, entity, new IllegalStateException("storage space is not enough"));
            return;
        }

        try {
            CancelToken token = new CancelToken();
            pendingTasks.add(token);
            // The output stream is opened before the request, so a failure to open it lands in the
            // catch block as code 6.
            OutputStream out = cloudStorage.openOutputStream(tempPath);
            DriveManager.getInstance().
                    getAsyncApi().
                    downloadToStream(out, entity.getCloudFile().fileId, token).
                    addOnCanceledListener(() -> {
                        // 取消下载文件
                        Logger.debug(TAG, "google drive download 文件取消：" + entity.getKey());
                        pendingTasks.remove(token);
                        cloudStorage.cancelTask(entity);
                        downloadDispatcher.onError(7, entity, null);
                    }).
                    addOnFailureListener(e -> {
                        // 下载文件失败
                        Logger.debug(TAG, String.format("google drive download %s 文件错误%s：", entity.getKey(), e.getMessage()));
                        pendingTasks.remove(token);
                        cloudStorage.failTask(entity);
                        downloadDispatcher.onError(6, entity, e);
                    }).
                    addOnSuccessListener(o -> {
                        // 下载文件成功
                        pendingTasks.remove(token);
                        try {
                            // The metadata is updated with a null Drive file, since the download
                            // yields none; counters and the per-type entity map then change as
                            // they do after an upload.
                            cloudStorage.updateEntityMetadata(entity, null);
                            syncStateCache.incrementTaskState(entity.getType(), entity.getAction());
                            syncStateCache.removeEntity(entity);
                            downloadDispatcher.onError(0, entity, null);
                            Logger.debug(TAG, "google drive download 文件成功：" + entity.getKey());
                        } catch (Exception ex) {
                            downloadDispatcher.onError(5, entity, ex);
                        }
                    });
        } catch (Exception e) {
            Logger.debug(TAG, String.format("google drive download %s 请求错误%s：", entity.getKey(), e.getMessage()));
            cloudStorage.failTask(entity);
            downloadDispatcher.onError(6, entity, e);
        }
    }

    /**
     * Cancels every token still registered; the list is not cleared here, and tokens leave it only
     * through the request callbacks.
     */
    public void cancelAll() {
        for (CancelToken p : pendingTasks) {
            p.cancel();
        }
    }
}
