/*
 * Wraps the cloud backup library's CloudSyncManager singleton in static calls that the rest of the
 * app uses. The library class has the same simple name, so it is always written fully qualified.
 * Most entry points first pass isCloudReady and otherwise return false, null or nothing.
 * initCloudBackup has to run first: it configures and initializes the library, signs in to
 * DriveManager and registers syncListener. From then on syncListener turns task start, finish and
 * error events into per-category statuses in LocalSettings, retry bookkeeping in
 * CloudBackupManager, statistics events and media-type updates in HideFileExtraCache.
 */
package com.talrobex.hidemaster.cloud;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.talrobex.cloudbackup.CloudBackupManager;
import com.talrobex.cloudbackup.SyncStatus;
import com.talrobex.cloudbackup.TaskListener;
import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.cloudbackup.data.DataConfig;
import com.talrobex.framework.utils.LogUtils.Logger;
import com.talrobex.framework.utils.NetworkUtils;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.ActivityStack;
import com.talrobex.hidemaster.lib.core.data.ForegroundConfig;
import com.talrobex.hidemaster.lib.core.service.MonitorAppHiddenService;
import com.talrobex.hidemaster.notification.core.LockNotificationManager;
import com.talrobex.hidemaster.notification.helper.NotificationFactory;
import com.talrobex.hidemaster.ui.activity.cloud.CloudBackupActivity;
import com.talrobex.hidemaster.ui.activity.cloud.CloudBackupSettingActivity;
import com.talrobex.hidemaster.util.CloudSyncStatusKt;
import com.talrobex.hidemaster.util.GoogleSignInUtils;
import com.talrobex.hidemaster.util.HideFileExtraCache;
import com.talrobex.hidemaster.util.HideFileExtraRetriever;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.EventBusHelper;

import app.cloud.drive.DriveManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static members. The mutable state is the syncListener instance and the
 * cloudLoginPrompted flag; everything else lives in LocalSettings, the library singleton or
 * HideFileExtraCache.
 */
public final class CloudSyncManager {


    /**
     * Checks only isInitialized, not the full isCloudReady. clearAll therefore still runs after
     * Drive access is lost or the cloud flag is switched off.
     */
    public static void stopBackup() {
        if (!com.talrobex.cloudbackup.CloudSyncManager.getInstance().isInitialized()) {
            return;
        }
        com.talrobex.cloudbackup.CloudSyncManager.getInstance().clearAll();
    }

    /**
     * After a clear, updateEntityProgress finds no MediaExtra for any path and silently skips its
     * update.
     */
    public static void resetCache() {
        HideFileExtraCache.INSTANCE.clear();
    }

    /**
     * Returns null whenever isCloudReady fails. Callers that read getCode must check readiness
     * first, as reportSyncResults does.
     */
    public static SyncStatus getBackupHelper() {
        if (!isCloudReady()) {
            return null;
        }
        return com.talrobex.cloudbackup.CloudSyncManager.getInstance().getSyncStatus();
    }

    /**
     * The checks run in a fixed order: Drive access granted, library initialized, then the
     * LocalSettings cloud switch. The first one that fails logs a debug line and returns false.
     */
    public static boolean isCloudReady() {
        if (!GoogleSignInUtils.isDriveAccessGranted()) {
            Logger.debug("CloudSyncManager", "当前google 账号还未登录，无法初始化云备份组件.");
            return false;
        }
        if (!com.talrobex.cloudbackup.CloudSyncManager.getInstance().isInitialized()) {
            Logger.debug("CloudSyncManager", "还未初始化备份组件.");
            return false;
        }
        if (!LocalSettings.isAppSystemCloudBackup()) {
            Logger.debug("CloudSyncManager", "云同步云控已关闭");
            return false;
        }
        return true;
    }

    /**
     * Gives the library's isComplete answer once cloud is ready, and false otherwise.
     * updateSyncSettings and reportSyncResults use it as their gate.
     */
    public static boolean hasPendingDownload() {
        if (!isCloudReady()) {
            return false;
        }
        return com.talrobex.cloudbackup.CloudSyncManager.getInstance().isComplete();
    }

    /**
     * Gives the library's isRunning answer once cloud is ready, and false otherwise.
     */
    public static boolean hasBackupData() {
        if (!isCloudReady()) {
            return false;
        }
        return com.talrobex.cloudbackup.CloudSyncManager.getInstance().isRunning();
    }

    /**
     * Gives the library's isPaused answer once cloud is ready, and false otherwise.
     */
    public static boolean isCloudSyncing() {
        if (!isCloudReady()) {
            return false;
        }
        return com.talrobex.cloudbackup.CloudSyncManager.getInstance().isPaused();
    }

    public static void resumeSync() {
        if (!isCloudReady()) {
            return;
        }
        com.talrobex.cloudbackup.CloudSyncManager.getInstance().startSync();
    }

    /**
     * Goes through the library types in the order 3, 1, 2, 0 and skips any type whose count is
     * zero or less. A type counts as a success when the two numbers in its pair add up to the
     * count: count 10 with pair (7, 3) sends "success", while pair (7, 2) or a null pair sends
     * "error_" plus the SyncStatus code. getBackupHelper is not null here because readiness was
     * checked just before.
     */
    private static void reportSyncResults() {
        if (hasPendingDownload() && isCloudReady()) {
            for (Integer type : Arrays.asList(3, 1, 2, 0)) {
                int count = com.talrobex.cloudbackup.CloudSyncManager.getInstance().getCount(type);
                if (count <= 0) {
                    continue;
                }
                Pair<Integer, Integer> pairCounts = com.talrobex.cloudbackup.CloudSyncManager.getInstance().getPairCounts(type);
                boolean allSuccess = pairCounts != null && pairCounts.first + pairCounts.second == count;
                if (allSuccess) {
                    StatisticsManager.getInstance().sendWithExpands("cloud", "cloud_sync_result", new String[]{CloudSyncStatusKt.getSyncStatisticsCategoryNameByType(type), "success"}, false);
                } else {
                    StatisticsManager.getInstance().sendWithExpands("cloud", "cloud_sync_result", new String[]{CloudSyncStatusKt.getSyncStatisticsCategoryNameByType(type), "error_" + getBackupHelper().getCode()}, false);
                }
            }
        }
    }

    /**
     * Only acts when hasPendingDownload is true. It writes status 2 for each type that
     * isTypeEnabled reports, and writes overall status 2 if at least one type matched; the flag
     * tracks any type, not only images.
     */
    private static void updateSyncSettings() {
        if (hasPendingDownload()) {
            boolean hasImage = false;
            if (isTypeEnabled(3)) {
                LocalSettings.setCloudBackupImageSyncStatus(2);
                hasImage = true;
            }
            if (isTypeEnabled(0)) {
                LocalSettings.setCloudBackupVideoSyncStatus(2);
                hasImage = true;
            }
            if (isTypeEnabled(1)) {
                LocalSettings.setCloudBackupAudioSyncStatus(2);
                hasImage = true;
            }
            if (isTypeEnabled(2)) {
                LocalSettings.setCloudBackupDocSyncStatus(2);
                hasImage = true;
            }
            if (hasImage) {
                LocalSettings.setCloudBackupAllSyncStatus(2);
            }
        }
    }

    /**
     * Package-private wrapper that syncListener calls after each per-entity status update.
     */
    static void refreshSyncSettings() {
        updateSyncSettings();
    }

    /**
     * Package-private wrapper that syncListener calls after finished and failed tasks.
     */
    static void reportResults() {
        reportSyncResults();
    }

    /**
     * When canBackupFile passes, this calls the library's deleteFile with the path and returns
     * true. Otherwise it writes status 0 for the path's media type through setTypeOption, and that
     * runs even when cloud is not ready.
     */
    public static boolean backupFile(String path) {
        boolean canBackup = canBackupFile(path);
        if (canBackup) {
            com.talrobex.cloudbackup.CloudSyncManager.getInstance().deleteFile(path);
        } else {
            setTypeOption(GoogleDriverFileProvider.getMediaType(path), 0);
        }
        return canBackup;
    }

    static void updateProgress(CloudEntity entity, int status) {
        updateEntityProgress(entity, status);
    }

    /**
     * Only upload events (event 0) that carry file info are handled. The status is stored on the
     * cached MediaExtra for the entity's hidePath. syncListener passes 1 on start, 3 on finish and
     * 2 on error.
     */
    private static void updateEntityProgress(CloudEntity entity, int status) {
        if (entity == null) {
            return;
        }
        if (entity.getEvent() != 0) {
            return;
        }
        if (entity.getFileInfo() == null) {
            return;
        }
        String hidePath = entity.getFileInfo().hidePath;
        HideFileExtraRetriever.MediaExtra extra = HideFileExtraCache.INSTANCE.getHideFileExtra(hidePath);
        if (extra == null) {
            return;
        }
        extra.setMediaType(status);
    }

    /**
     * Returns early without Drive access or when the library is already initialized, so repeat
     * calls do nothing. The file store gets the application context, while the config keeps the
     * context that was passed in.
     */
    public static void initCloudBackup(Context context) {
        if (!GoogleSignInUtils.isDriveAccessGranted()) {
            Logger.debug("CloudSyncManager", "当前google 账号还未登录，无法初始化云备份组件.");
            return;
        }
        if (com.talrobex.cloudbackup.CloudSyncManager.getInstance().isInitialized()) {
            return;
        }
        com.talrobex.cloudbackup.CloudSyncManager.SyncConfig config = new com.talrobex.cloudbackup.CloudSyncManager.SyncConfig();
        config.setContext(context);

        config.setStore(new GoogleDriverFileProvider(context.getApplicationContext()));
        // Supplies the library with its notification from LockNotificationManager and a fixed
        // notification id. showNotification reposts the foreground config's notification and
        // restarts MonitorAppHiddenService when restartSelf is set.
        config.setDataConfig(new DataConfig() {
            @Override
            public Notification getNotification(Context context) {
                return LockNotificationManager.getInstance().buildNotificationData(context).notification;
            }

            @Override
            public void showNotification(Context context) {
                ForegroundConfig fc = NotificationFactory.getInstance().getForegroundConfig();
                if (fc != null) {
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.notify(fc.notificationId, fc.notification);
                    if (fc.restartSelf) {
                        context.startService(new Intent(context, MonitorAppHiddenService.class));
                    }
                }
            }

            @Override
            public int getNotificationId() {
                return 0x0B41;
            }

        });
        // Returning false keeps an entity out of the queue. Uploads (event 0) are refused on a
        // connected non-Wi-Fi network when Wi-Fi-only is set, or when the hidePath lies outside
        // the backup folder. Downloads (event 1) get the Wi-Fi rule only, and every other event
        // passes. With no network at all, the Wi-Fi rule does not refuse anything.
        config.setQueue(entity -> {
                    switch (entity.getEvent()) {
                        case 0:
                            if (NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifiConnected() && LocalSettings.isCloudBackupSyncOnlyInWifi()) {
                                Logger.debug("CloudSyncManager", "已开启仅wifi网络上传，此况下不允许上传");
                                return false;
                            }
                            if (!GoogleDriverFileProvider.isInBackupFolder(entity.getFileInfo().hidePath)) {
                                Logger.debug("CloudSyncManager", "上传的文件不再可上传文件夹之内： " + entity.getFileInfo().hidePath);
                                return false;
                            }
                            break;
                        case 1:
                            if (NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifiConnected() && LocalSettings.isCloudBackupSyncOnlyInWifi()) {
                                Logger.debug("CloudSyncManager", "已开启仅wifi网络同步，此况下不允许下载");
                                return false;
                            }
                            break;
                    }
                    return true;
                }
        );
        // init must come before addSyncListener, because addSyncListener goes through isCloudReady
        // and that needs isInitialized to be true.
        com.talrobex.cloudbackup.CloudSyncManager.getInstance().init(config);
        DriveManager.getInstance().signIn(context, GoogleSignInUtils.getLastSignedInAccount(context));
        // If the LocalSettings cloud switch is off, addSyncListener returns without registering. A
        // later initCloudBackup also returns early because the library is already initialized, so
        // the listener stays unregistered.
        addSyncListener(syncListener);
    }

    /**
     * Only entities that CloudBackupManager tracks as retries are recorded; a successful finish is
     * recorded as -1. Once the retry is complete, failed category -1 sends "suc". Any other value
     * sends "fail_" plus the category and posts the retry toast event with that category, and
     * finishRetry is called in both cases.
     */
    private static void retryFailedEntity(CloudEntity entity, int errorCode) {
        if (CloudBackupManager.getInstance().isRetryEntity(entity)) {
            CloudBackupManager.getInstance().setResult(entity, errorCode);
            if (CloudBackupManager.getInstance().isRetryComplete(entity)) {
                int type = CloudBackupManager.getInstance().getFailedCategory(entity);
                StatisticsManager.getInstance().sendWithExtra("cloud", "cloud_Sync_retry_result", type == -1 ? "suc" : "fail_" + type, false);
                if (type != -1) {
                    EventBusHelper.post("key_cloud_backup_category_retry_toast", type);
                }
                CloudBackupManager.getInstance().finishRetry(entity);
            }
        }
    }

    /**
     * Calls the library's removeEntity with the path once cloud is ready. deleteCloudFile and
     * onFileRestored both go through here.
     */
    public static void syncFile(String path) {
        if (!isCloudReady()) {
            return;
        }
        com.talrobex.cloudbackup.CloudSyncManager.getInstance().removeEntity(path);
    }

    /**
     * Gated by isCloudReady, so after Drive access is lost a listener cannot be removed through
     * this method.
     */
    public static void removeSyncListener(TaskListener taskListener) {
        if (!isCloudReady()) {
            return;
        }
        com.talrobex.cloudbackup.CloudSyncManager.getInstance().removeEventListener(taskListener);
    }

    /**
     * Handles only entities whose event passes isValidType. For those, it first updates the
     * category status, then refreshes the overall statuses, then does retry and report work on
     * finish or error, and last writes the MediaExtra status. Start events skip the retry and
     * report steps.
     */
    private static TaskListener syncListener = new TaskListener() {
        @Override
        public void onTaskFinished(CloudEntity entity) {
            if (com.talrobex.cloudbackup.CloudSyncManager.isValidType(entity.getEvent())) {
                applyEntitySettings(entity);
                refreshSyncSettings();
                retryFailedEntity(entity, -1);
                reportResults();
                updateProgress(entity, 3);
                Logger.writeDebugLog("CloudSyncHelper", "Cloud operation complete, event=" + (entity.getEvent() == 1 ? "Download" : "Upload") + " path=" + entity.getPath() + " type=" + entity.getType());
            }
        }

        @Override
        public void onTaskStarted(CloudEntity entity) {
            if (com.talrobex.cloudbackup.CloudSyncManager.isValidType(entity.getEvent())) {
                applyEntitySettings(entity);
                refreshSyncSettings();
                updateProgress(entity, 1);
            }
        }

        @Override
        public void onTaskError(int errorCode, CloudEntity entity, Exception e) {
            if (com.talrobex.cloudbackup.CloudSyncManager.isValidType(entity.getEvent())) {
                applyEntitySettings(entity);
                refreshSyncSettings();
                retryFailedEntity(entity, errorCode);
                reportResults();
                updateProgress(entity, 2);
            } else if (entity.getEvent() == 4) {
                // cloudLoginPrompted lets only one auth error start this flow. It is reset only
                // after CloudBackupActivity is launched with the app in the foreground. A failed
                // sign-out, a backgrounded app or missing Drive access leaves it true, and later
                // auth errors are then ignored.
                if (e instanceof UserRecoverableAuthIOException && !cloudLoginPrompted) {
                    cloudLoginPrompted = true;
                    if (GoogleSignInUtils.isDriveAccessGranted()) {
                        // After a successful sign-out, the settings screen is finished if it is on
                        // top, and the backup screen is opened. FLAG_ACTIVITY_NEW_TASK is needed
                        // because the start comes from the application context.
                        GoogleSignInUtils.signOutWithCallback(PrivacySpaceApplication.getInstance(), (status, account) -> {
                            if (status && ActivityStack.getTopActivity() instanceof CloudBackupSettingActivity) {
                                ActivityStack.finishTopActivity();
                            }
                            if (status && !PrivacySpaceApplication.getInstance().getBackground()) {
                                Intent intent = CloudBackupActivity.newIntent("from_main");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                PrivacySpaceApplication.getInstance().startActivity(intent);
                                cloudLoginPrompted = false;
                            }
                        });
                    }
                }
            }
        }
    };
    /**
     * Set in onTaskError and cleared only inside the sign-out callback.
     */
    private static boolean cloudLoginPrompted;

    /**
     * Maps the entity type to its category setter and stores the recomputed status from
     * CloudSyncStatusKt. Other types update only the overall status, which is always recomputed
     * last so it reflects the new category value.
     */
    private static void applyEntitySettings(CloudEntity entity) {
        if (entity.getType() == 3) {
            LocalSettings.setCloudBackupImageSyncStatus(CloudSyncStatusKt.updateCurrentCategorySyncStatus(3));
        } else if (entity.getType() == 0) {
            LocalSettings.setCloudBackupVideoSyncStatus(CloudSyncStatusKt.updateCurrentCategorySyncStatus(0));
        } else if (entity.getType() == 2) {
            LocalSettings.setCloudBackupDocSyncStatus(CloudSyncStatusKt.updateCurrentCategorySyncStatus(2));
        } else if (entity.getType() == 1) {
            LocalSettings.setCloudBackupAudioSyncStatus(CloudSyncStatusKt.updateCurrentCategorySyncStatus(1));
        }
        LocalSettings.setCloudBackupAllSyncStatus(CloudSyncStatusKt.getAllCloudStatus());
    }

    /**
     * Gives the library's hasType answer once cloud is ready, and false otherwise;
     * updateSyncSettings uses it for each type.
     */
    public static boolean isTypeEnabled(int type) {
        if (!isCloudReady()) {
            return false;
        }
        return com.talrobex.cloudbackup.CloudSyncManager.getInstance().hasType(type);
    }

    /**
     * An empty path or a failed readiness check returns false silently. No network, Wi-Fi-only on
     * a non-Wi-Fi connection, or a path outside the backup folder each send error -1 with a new
     * CloudEntity(0, -1, "", null) to the upload dispatcher before returning false. Auto-sync
     * being off returns false without reporting an error.
     */
    public static boolean canBackupFile(String path) {
        if (TextUtils.isEmpty(path) || !isCloudReady()) {
            return false;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            Logger.debug("CloudSyncManager", "当前无网络");
            CloudEntity cloudEntity = new CloudEntity(0, -1, "", null);
            com.talrobex.cloudbackup.CloudSyncManager.getInstance().getUploadDispatcher().onError(-1, cloudEntity, new Exception("unknown"));
            return false;
        }
        if (NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifiConnected() && LocalSettings.isCloudBackupSyncOnlyInWifi()) {
            Logger.debug("CloudSyncManager", "已开启仅wifi网络上传，此况下不允许上传");
            CloudEntity cloudEntity = new CloudEntity(0, -1, "", null);
            com.talrobex.cloudbackup.CloudSyncManager.getInstance().getUploadDispatcher().onError(-1, cloudEntity, new Exception("unknown"));
            return false;
        }
        if (!GoogleDriverFileProvider.isInBackupFolder(path)) {
            Logger.debug("CloudSyncManager", "上传的文件不再可上传文件夹之内： " + path);
            CloudEntity cloudEntity = new CloudEntity(0, -1, "", null);
            com.talrobex.cloudbackup.CloudSyncManager.getInstance().getUploadDispatcher().onError(-1, cloudEntity, new Exception("unknown"));
            return false;
        }
        if (!LocalSettings.isCloudBackupAutoSync()) {
            Logger.debug("CloudSyncManager", "当前不是自动同步模式， 无法触发备份");
            return false;
        }
        return true;
    }
    /** The vault's names: restore and delete drop the Drive copy, a move updates it. */
    public static void deleteCloudFile(String path) {
        syncFile(path);
    }

    public static void onFileRestored(String path) {
        syncFile(path);
    }

    public static void onFilePathChanged(String origin, String current) {
        syncFilePair(origin, current);
    }

    /**
     * onFilePathChanged passes the original path as hidePath and the new path as srcPath to the
     * library's addEntity.
     */
    public static void syncFilePair(String hidePath, String srcPath) {
        if (!isCloudReady()) {
            return;
        }
        com.talrobex.cloudbackup.CloudSyncManager.getInstance().addEntity(hidePath, srcPath);
    }

    /**
     * Returns silently under the Wi-Fi-only rule or when auto-sync is off. fullSync is passed to
     * addEntities unchanged.
     */
    public static void backupEntities(List<CloudEntity> entities, boolean fullSync) {
        if (!isCloudReady()) {
            return;
        }

        if (NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifiConnected() && LocalSettings.isCloudBackupSyncOnlyInWifi()) {
            Logger.debug("CloudSyncManager", "已开启仅wifi网络上传，此况下不允许上传");
            return;
        }
        if (!LocalSettings.isCloudBackupAutoSync()) {
            Logger.debug("CloudSyncManager", "当前不是自动同步模式， 无法触发备份");
            return;
        }
        com.talrobex.cloudbackup.CloudSyncManager.getInstance().addEntities(entities, fullSync);
    }

    /**
     * Returns true once the list has been handed to removeEntities. Unlike backupEntities,
     * auto-sync does not need to be on.
     */
    public static boolean uploadEntities(List<CloudEntity> entities) {
        if (!isCloudReady()) {
            return false;
        }
        if (NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifiConnected() && LocalSettings.isCloudBackupSyncOnlyInWifi()) {
            Logger.debug("CloudSyncManager", "已开启仅wifi网络上传，此况下不允许上传");
            return false;
        }
        com.talrobex.cloudbackup.CloudSyncManager.getInstance().removeEntities(entities);
        return true;
    }

    public static void addSyncListener(TaskListener taskListener) {
        if (!isCloudReady()) {
            return;
        }
        com.talrobex.cloudbackup.CloudSyncManager.getInstance().addEventListener(taskListener);
    }

    /**
     * onlyThumb skips the auto-sync requirement, but the Wi-Fi-only rule still applies.
     */
    public static void startBackup(boolean onlyThumb, com.talrobex.cloudbackup.CloudSyncManager.ProgressCallback progressCallback) {
        if (!isCloudReady()) {
            return;
        }

        if (NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifiConnected() && LocalSettings.isCloudBackupSyncOnlyInWifi()) {
            Logger.debug("CloudSyncManager", "已开启仅wifi网络上传，此况下不允许上传");
            return;
        }

        if (onlyThumb || LocalSettings.isCloudBackupAutoSync()) {
            com.talrobex.cloudbackup.CloudSyncManager.getInstance().scanAndDispatch(onlyThumb, progress -> {
                if (progressCallback != null) {
                    progressCallback.onProgress(progress);
                }
                // A progress of zero or less sets types 3, 2, 0 and 1 to status 3.
                // updateSyncSettings then overwrites each enabled type with 2 if
                // hasPendingDownload is true.
                if (progress <= 0) {
                    for (Integer type : Arrays.asList(3, 2, 0, 1)) {
                        setTypeOption(type, 3);
                    }
                    updateSyncSettings();
                }
            });
        } else {
            Logger.debug("CloudSyncManager", "当前不是自动同步模式， 无法触发备份");
        }
    }

    /**
     * Passes both values to the library's setLimits once cloud is ready, and does nothing
     * otherwise.
     */
    public static void setThreshold(long threshold, long capacity) {
        if (!isCloudReady()) {
            return;
        }
        com.talrobex.cloudbackup.CloudSyncManager.getInstance().setLimits(threshold, capacity);
    }

    /**
     * No readiness check. The overall status is recomputed even for an unknown type. Example:
     * setting type 3 to status 4 while getAllCloudStatus returns 0 stores an overall status of 3.
     */
    public static void setTypeOption(int type, int status) {
        if (type == 3) {
            LocalSettings.setCloudBackupImageSyncStatus(status);
        } else if (type == 0) {
            LocalSettings.setCloudBackupVideoSyncStatus(status);
        } else if (type == 2) {
            LocalSettings.setCloudBackupDocSyncStatus(status);
        } else if (type == 1) {
            LocalSettings.setCloudBackupAudioSyncStatus(status);
        }
        int all = CloudSyncStatusKt.getAllCloudStatus();
        // 总状态为 0 且分类状态为 3 或 4 时，总状态记为 3
        if (all == 0 && (status == 3 || status == 4)) {
            all = 3;
        }
        LocalSettings.setCloudBackupAllSyncStatus(all);
    }

    /**
     * Never returns null. It gives a new empty list when cloud is not ready or when the library
     * returns null.
     */
    public static @NonNull List<CloudEntity> getEntities(int type) {
        List<CloudEntity> result;
        if (isCloudReady()) {
            result = com.talrobex.cloudbackup.CloudSyncManager.getInstance().getEntities(type);
            if (result != null) {
                return result;
            }
        }
        return new ArrayList<>();
    }
}
