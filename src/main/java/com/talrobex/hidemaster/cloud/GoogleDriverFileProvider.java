/*
 * Backs a Drive sync engine with local state: it turns hidden vault files and rows of a
 * sync-record table (MediaInfo, queried through CloudSyncFileInfoDao properties) into CloudEntity
 * work items, and writes each task's outcome back to that table. syncFiles rebuilds the table from
 * a Drive listing. compareFiles reads that table: rows whose local file is gone become the
 * download set, and hide files that are new or larger than their record become the upload set. The
 * engine then moves each entity through startTask, failTask or cancelTask, and
 * updateEntityMetadata, keyed by action codes 0 (upload), 1 (download), 2 (from findEntityByPath)
 * and 3 (from remove), while the status column takes values 0 through 4. A folder/filename pair
 * stored in Drive app properties links each Drive file to its local place.
 */
package com.talrobex.hidemaster.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.cloudbackup.CloudStorage;
import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.cloudbackup.data.CloudFile;
import com.talrobex.cloudbackup.data.EntityGroup;
import com.talrobex.framework.utils.FileUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.callback.ViewCallback;
import com.talrobex.framework.utils.config.LogSwitch;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileDatabase;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.HideFileActions;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.bean.CloudFolderConfig;
import com.talrobex.hidemaster.gen.CloudSyncFileInfoDao;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;
import com.talrobex.hidemaster.util.GoogleSignInUtils;
import com.talrobex.hidemaster.util.album.AlbumManager;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.storage.DirectoryHelper;
import com.talrobex.hidemaster.util.storage.StorageUtils;
import com.talrobex.hidemaster.work.data.LocalSettings;

import app.db.DatabaseManager;
import app.hide.model.MediaInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleDriverFileProvider implements CloudStorage {
    /**
     * Used for directory creation, SD card output streams and deleting failed downloads; the
     * static helpers use the application context instead.
     */
    private Context context;

    public GoogleDriverFileProvider(Context context) {
        this.context = context;
    }

    /**
     * Creates the parent directory first, so a caller can write into a folder that does not exist
     * yet. Files on the SD card, when an external storage path is configured, are opened through
     * HideFileActions.FileDeleter with the context; all others get a plain FileOutputStream. The
     * caller must close the returned stream.
     */
    @Override
    public OutputStream openOutputStream(String path) throws Exception {
        File file = new File(path);
        String parentP = file.getParent();
        DirectoryHelper.mkdirs(context, parentP);
        if (HidePathManager.INSTANCE.isOnSdCard(file) && !TextUtils.isEmpty(HidePathManager.INSTANCE.getExtStoragePath())) {
            return HideFileActions.FileDeleter.openOutputStream(context, file);
        }
        return new FileOutputStream(file);
    }

    /**
     * Returns a code rather than a boolean: -1 when the path is on a configured SD card that still
     * needs a grant, and 0 when that SD grant is in place. Every other path gets 1 or 2, depending
     * only on LogSwitch.isEnabled().
     */
    @Override
    public int checkPermission(String filePath) {
        if (HidePathManager.INSTANCE.isOnSdCard(new File(filePath)) && !TextUtils.isEmpty(HidePathManager.INSTANCE.getExtStoragePath())) {
            if (HideFileActions.FileDeleter.needsSdCardGrant(PrivacySpaceApplication.getAppContext())) {
                return -1;
            }
            return 0;
        }
        if (LogSwitch.isEnabled()) {
            return 1;
        }
        return 2;
    }

    /**
     * Compares free space with the cloud file's size using a strict greater-than, so a 4096-byte
     * file with exactly 4096 bytes free reports no room. An entity with no cloud file reports
     * true. An empty local path falls back to internal storage, and an SD card path checks the
     * free space of the external storage path.
     */
    @Override
    public boolean hasStorageSpace(CloudEntity entity) {
        CloudFile cloudFile = entity.getCloudFile();
        if (cloudFile == null) {
            return true;
        }
        if (TextUtils.isEmpty(entity.getCloudFile().localPath)) {
            return StorageUtils.getInternalAvailableSize() > entity.getCloudFile().size;
        }
        if (HidePathManager.INSTANCE.isOnSdCard(new File(entity.getCloudFile().localPath))) {
            long freeSize = StorageUtils.getAvailableSize(HidePathManager.INSTANCE.getExtStoragePath());
            return freeSize > entity.getCloudFile().size;
        }
        return StorageUtils.getInternalAvailableSize() > entity.getCloudFile().size;
    }

    /**
     * 按文件路径查询同步记录
     */
    private List<MediaInfo> queryByFilePath(String path) {
        // Returns null when the query throws, so callers test for null as well as for an empty
        // list; the exception is dropped.
        try {
            List<MediaInfo> ret = DatabaseManager.getInstance().getDaoSession().queryBuilder(MediaInfo.class).where(CloudSyncFileInfoDao.Properties.FilePath.eq(path)).build().list();
            return ret;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 按相对路径查询同步记录，按文件大小排序
     */
    public static List<MediaInfo> queryByRelativePath(final String fileRelative) {
        // Ascending FileSize order makes element 0 the smallest record for that relative path,
        // which is the one buildUploadSet compares the local file against. Returns null on any
        // query exception.
        try {
            List<MediaInfo> ret = DatabaseManager.getInstance().getDaoSession().queryBuilder(MediaInfo.class).where(CloudSyncFileInfoDao.Properties.RelativePath.eq(fileRelative)).orderAsc(CloudSyncFileInfoDao.Properties.FileSize).build().list();
            return ret;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 构建需要更新的文件的信息
     */
    @NonNull
    @Override
    public CloudEntity findEntityByPath(@NonNull String localPath, String relativePath) {
        // The Drive id, size, MIME type, name, storage id and version come from the first sync
        // record with this local path. The path, hide path and folder/filename properties come
        // from the relative path instead.
        CloudFile cloudFile = new CloudFile();
        List<MediaInfo> fileInfoList = queryByFilePath(localPath);
        Logger.debug("CloudSyncManager", "update file: " + localPath + "; size" + (fileInfoList == null ? 0 : fileInfoList.size()));
        if (fileInfoList != null && fileInfoList.size() > 0) {
            // Only the first record is used if several share the path.
            MediaInfo bean = fileInfoList.get(0);
            cloudFile.fileId = bean.getFileId();
            cloudFile.size = bean.getFileSize();
            cloudFile.mimeType = bean.getMimeType();
            cloudFile.fileName = bean.getFileName();
            cloudFile.putProperty("storage_id", bean.getStorageId());
            cloudFile.putProperty("version", String.valueOf(bean.getVersion()));
        }
        cloudFile.path = relativePath;
        // The hide path is looked up from the relative path, and is empty when no hide file
        // matches.
        cloudFile.hidePath = resolveHidePath(relativePath);
        int type = getMediaType(localPath);
        // The folder and filename properties are the same pair that saveEntity joins into the
        // RelativePath column.
        cloudFile.putProperty("folder", getMarkerPath(relativePath), 25);
        cloudFile.putProperty("filename", new File(relativePath).getName());
        // A cloud file is attached only when a record supplied a Drive id; otherwise the entity
        // carries just the action, media type and local path.
        return new CloudEntity(2, type, localPath, TextUtils.isEmpty(cloudFile.fileId) ? null : cloudFile);
    }

    /**
     * Returns an empty string rather than null when the path has no hide file, so
     * cloudFile.hidePath is never null from this helper.
     */
    private static String resolveHidePath(String localPath) {
        HideFile hideFile = HidePathManager.findHideFile(localPath);
        return hideFile != null ? hideFile.getHidePath() : "";
    }

    /**
     * Delegates to FileSizeFormatter.getRelativeFolder with the .hide_master_dont_delete_me marker
     * name. Every place that sets the "folder" property goes through here, so uploads, path
     * lookups and findEntityById agree on its value.
     */
    private String getMarkerPath(String localPath) {
        return FileSizeFormatter.getRelativeFolder(localPath, ".hide_master_dont_delete_me");
    }

    /**
     * 判断文件是否在允许同步的文件夹之内
     */
    public static boolean isInBackupFolder(String path) {
        // Decides in this order: an empty path, or a path in none of the four categories, is
        // rejected. An empty config map allows every categorized file, and a category without
        // config is rejected. A category whose group is checked allows all its files; otherwise
        // the path must lie under one of the chosen folders.
        Map<String, CloudFolderConfig> configMap = LocalSettings.getCloudFolderConfigs();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // The category is picked by the first matching test, video before audio, photo and
        // document, the same order getMediaType uses.
        String type = null;
        if (HidePathManager.INSTANCE.isVideoFile(path)) {
            type = "video";
        } else if (HidePathManager.INSTANCE.isAudioFile(path)) {
            type = "audio";
        } else if (HidePathManager.INSTANCE.isPhotoFile(path)) {
            type = "photo";
        } else if (HidePathManager.INSTANCE.isDocPath(path)) {
            type = "doc";
        }
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (configMap.isEmpty()) {
            return true;
        }
        CloudFolderConfig config = configMap.get(type);
        if (config == null) {
            return false;
        }
        if (config.isGroupChecked()) {
            return true;
        }
        boolean inFolder = false;
        // Each allowed folder is matched by its whole directory as path prefix under the internal
        // category dir, then under the SD category dir when an SD card path is set. The first match stops the loop.
        for (String folder : config.getFolders()) {
            // The trailing separator keeps folder "Camera" from matching a sibling such as
            // "Camera2": with category dir D, D/Camera/a.jpg matches but D/Camera2/a.jpg does not.
            inFolder = path.startsWith(new File(HidePathManager.INSTANCE.getDirForType(type, false), folder).getAbsolutePath() + File.separator);
            if (!inFolder && !TextUtils.isEmpty(HidePathManager.INSTANCE.getExtStoragePath())) {
                inFolder = path.startsWith(new File(HidePathManager.INSTANCE.getDirForType(type, true), folder).getAbsolutePath() + File.separator);
            }
            if (inFolder) {
                break;
            }
        }
        return inFolder;
    }

    @NonNull
    @Override
    public CloudEntity remove(String path) {
        // Builds an action-3 entity from the first record with this local path, and its cloud path
        // is the record's stored file path. As in findEntityByPath, the cloud file is attached
        // only when the record had a Drive id, so a file never synced yields a null cloud file.
        CloudFile cloudFile = new CloudFile();
        List<MediaInfo> fileInfoList = queryByFilePath(path);
        Logger.debug("CloudSyncManager", "查询到remove file: " + path + "; size: " + (fileInfoList == null ? 0 : fileInfoList.size()));
        if (fileInfoList != null && fileInfoList.size() > 0) {
            MediaInfo bean = fileInfoList.get(0);
            cloudFile.fileId = bean.getFileId();
            cloudFile.size = bean.getFileSize();
            cloudFile.mimeType = bean.getMimeType();
            cloudFile.path = bean.getFilePath();
        }
        return new CloudEntity(3, getMediaType(path), path, TextUtils.isEmpty(cloudFile.fileId) ? null : cloudFile);
    }

    /**
     * 建立需要上传的文件列表
     */
    private EntityGroup buildUploadSet() {
        // Candidates are the hide files of every type except RECYCLE. Files are dropped for a
        // missing path or hidden file, a pstemp_ name, lying outside the backup folders, or
        // already being stored at an equal or larger size.
        List<HideFile> files = loadAllHideFiles();
        EntityGroup Group = new EntityGroup();
        // Each category gets its own map keyed by folder/filename, so two hide files that resolve
        // to the same Drive location yield one upload, and the first one met is kept.
        Map<String, CloudEntity> imagesMap = new HashMap<>();
        Map<String, CloudEntity> docMap = new HashMap<>();
        Map<String, CloudEntity> audioMap = new HashMap<>();
        Map<String, CloudEntity> videoMap = new HashMap<>();
        if (!files.isEmpty()) {
            for (HideFile f : files) {
                // Entries lacking an original or hidden path, or whose hidden file is gone from
                // disk, cannot be uploaded.
                if (TextUtils.isEmpty(f.getOriginalPath()) || TextUtils.isEmpty(f.getHidePath())) {
                    continue;
                }
                File file = new File(f.getHidePath());
                if (!file.exists()) {
                    continue;
                }
                // Hide files whose name starts with "pstemp_" are not uploaded.
                if (file.getName().startsWith("pstemp_")) { //不上传以pstemp_开头的文件
                    continue;
                }
                // The vault path (the original path is where the file was before it was hidden).
                if (!isInBackupFolder(f.getFilePath())) {
                    Logger.debug("CloudSyncManager", "上传的文件不再可上传文件夹之内： " + f.getFilePath());
                    continue;
                }

                // The lookup key comes from FileSizeFormatter.getRelativePath against the marker
                // folder, and the smallest record for it decides. A 1000-byte record against a
                // local 800-byte file skips the upload, while a 500-byte record lets it go ahead.
                List<MediaInfo> haveList = queryByRelativePath(FileSizeFormatter.getRelativePath(f.getFilePath(), ".hide_master_dont_delete_me"));
                MediaInfo haveInfo = (haveList != null && haveList.size() > 0) ? haveList.get(0) : null;
                if (haveInfo != null && haveInfo.getFileSize() >= file.length()) {
                    continue;
                }
                CloudFile cloudFile = new CloudFile();
                cloudFile.path = f.getFilePath();
                cloudFile.hidePath = f.getHidePath();
                cloudFile.mimeType = f.getMimeType();
                cloudFile.size = file.length();
                // Reusing the existing Drive id ties the upload to that record; without a record
                // the fileId stays empty.
                if (haveInfo != null) {
                    cloudFile.fileId = haveInfo.getFileId();
                }
                cloudFile.fileName = FileSizeFormatter.getBaseName(f.getOriginalName());
                cloudFile.putProperty("folder", getMarkerPath(cloudFile.path), 25);
                cloudFile.putProperty("filename", new File(cloudFile.path).getName());
                // storage_id records where the file lives: "1" for the SD card and "0" otherwise.
                // The version is written as "2" for every upload built here.
                cloudFile.putProperty("storage_id", HidePathManager.INSTANCE.isOnSdCard(new File(cloudFile.path)) ? "1" : "0");
                cloudFile.putProperty("version", String.valueOf(2));
                CloudEntity cloudEntity = new CloudEntity(0, getMediaType(f.getFilePath()), f.getFilePath(), cloudFile);
                // The key is built the same way saveEntity builds the RelativePath column.
                String key = joinPath(cloudFile.getProperty("folder"), cloudFile.getProperty("filename"));
                // The category chain repeats, on the same path, the tests isInBackupFolder already
                // passed.
                if (HidePathManager.INSTANCE.isVideoFile(cloudFile.path)) {
                    if (!videoMap.containsKey(key)) {
                        videoMap.put(key, cloudEntity);
                    }
                } else if (HidePathManager.INSTANCE.isAudioFile(cloudFile.path)) {
                    if (!audioMap.containsKey(key)) {
                        audioMap.put(key, cloudEntity);
                    }
                } else if (HidePathManager.INSTANCE.isPhotoFile(cloudFile.path)) {
                    if (!imagesMap.containsKey(key)) {
                        imagesMap.put(key, cloudEntity);
                    }
                } else if (HidePathManager.INSTANCE.isDocPath(cloudFile.path)) {
                    if (!docMap.containsKey(key)) {
                        docMap.put(key, cloudEntity);
                    }
                }
            }
            // The group's lists come from HashMap values, so their order follows no rule. When the
            // hide list is empty, the group is returned without any lists set.
            Group.setDocuments(docMap.values());
            Group.setImages(imagesMap.values());
            Group.setAudios(audioMap.values());
            Group.setVideos(videoMap.values());
            Logger.debug("CloudSyncManager", "本次扫描到需要上传的文件数，image: " + Group.getImages().size() + ";videos：" + Group.getVideos().size() + ";audio: " + Group.getAudios().size() + ";doc: " + Group.getDocuments().size());
        }
        return Group;
    }

    /**
     * Only an upload (action 0) is recorded, with status 0 and no Drive file, so the record keeps
     * whatever Drive id the entity carried. Nothing is written while Drive access is not granted.
     */
    @Override
    public void cancelTask(CloudEntity cloudEntity) {
        if (!GoogleSignInUtils.isDriveAccessGranted()) {
            return;
        }
        if (cloudEntity.getAction() == 0) {
            saveEntity(cloudEntity, 0, null);
        }
    }

    /**
     * Returns every sync record, or null if the query throws; buildDownloadSet treats null like an
     * empty table.
     */
    private List<MediaInfo> loadAllFileInfos() {
        try {
            return DatabaseManager.getInstance().getDaoSession().queryBuilder(MediaInfo.class).list();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gathers hide files of every type except RECYCLE, so recycled files are never offered for
     * upload.
     */
    private static List<HideFile> loadAllHideFiles() {
        List<HideFile> files = new ArrayList<>();
        for (HideFile.FileType fileType : HideFile.FileType.values()) {
            if (fileType != HideFile.FileType.RECYCLE) {
                List<HideFile> typeFiles = FileDatabase.getDatabase(PrivacySpaceApplication.getAppContext()).getContentDao(fileType).getAll();
                if (!typeFiles.isEmpty()) {
                    files.addAll(typeFiles);
                }
            }
        }
        return files;
    }

    /**
     * Returns the same codes as getMediaType.
     */
    public static int getCategoryType(String filePath) {
        return getMediaType(filePath);
    }

    /**
     * Codes are video 0, audio 1, document 2, photo 3, and -1 for anything else. The tests run
     * video, audio, photo, document, so a path matching more than one test takes the first.
     */
    public static int getMediaType(String filePath) {
        if (HidePathManager.INSTANCE.isVideoFile(filePath)) {
            return 0;
        } else if (HidePathManager.INSTANCE.isAudioFile(filePath)) {
            return 1;
        } else if (HidePathManager.INSTANCE.isPhotoFile(filePath)) {
            return 3;
        } else if (HidePathManager.INSTANCE.isDocPath(filePath)) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Joins with the platform separator; a null folder or filename becomes the text "null" through
     * string concatenation.
     */
    private String joinPath(String folder, String filename) {
        return folder + File.separator + filename;
    }

    /**
     * Treats the id as a local path and builds a fresh upload (action 0) entity from the matching
     * hide file. The size is read from the hidden file on disk, the properties match those
     * buildUploadSet sets, and no Drive id is filled in. When no hide file matches, the entity has
     * media type -1 and a null cloud file.
     */
    @NonNull
    @Override
    public CloudEntity findEntityById(String fileId) {
        HideFile hideFile = HidePathManager.findHideFile(fileId);
        CloudFile cloudFile = new CloudFile();
        if (hideFile != null) {
            cloudFile.size = new File(hideFile.getHidePath()).length();
            cloudFile.mimeType = hideFile.getMimeType();
            cloudFile.path = fileId;
            cloudFile.hidePath = hideFile.getHidePath();
            cloudFile.fileName = FileSizeFormatter.getBaseName(hideFile.getName());
            cloudFile.putProperty("folder", getMarkerPath(fileId), 25);
            cloudFile.putProperty("filename", new File(fileId).getName());
            cloudFile.putProperty("storage_id", HidePathManager.INSTANCE.isOnSdCard(new File(fileId)) ? "1" : "0");
            cloudFile.putProperty("version", String.valueOf(2));
            return new CloudEntity(0, getMediaType(fileId), fileId, cloudFile);
        }
        return new CloudEntity(0, -1, fileId, null);
    }

    /**
     * The Drive map is not read; both sets come from local data. The pair holds the download set
     * first and the upload set second.
     */
    @NonNull
    @Override
    public Pair<EntityGroup, EntityGroup> compareFiles(@NonNull Map<String, com.google.api.services.drive.model.File> driveMap) {
        return new Pair<>(buildDownloadSet(), buildUploadSet());
    }

    /**
     * 建立需要下载的文件列表
     */
    private EntityGroup buildDownloadSet() {
        // A record becomes a download (action 1) when it lies in a backup folder, its path
        // resolves through FileStorage.resolvePath, the resolved file is absent, and it has a
        // Drive id. If the resolved file is present, the hide record is restored only when
        // FileStorage.hider reports it missing.
        EntityGroup Group = new EntityGroup();
        List<MediaInfo> fileInfoList = loadAllFileInfos();

        Map<String, CloudEntity> imagesMap = new HashMap<>();
        Map<String, CloudEntity> docMap = new HashMap<>();
        Map<String, CloudEntity> audioMap = new HashMap<>();
        Map<String, CloudEntity> videoMap = new HashMap<>();
        if (fileInfoList != null && !fileInfoList.isEmpty()) {
            for (MediaInfo bean : fileInfoList) {
                if (TextUtils.isEmpty(bean.getFilePath())) {
                    continue;
                }
                if (!isInBackupFolder(bean.getFilePath())) {
                    Logger.debug("CloudSyncManager", "下载的文件不再可下载文件夹之内： " + bean.getFilePath());
                    continue;
                }
                String pstempFilePath = FileStorage.resolvePath(PrivacySpaceApplication.getAppContext(), bean.getFilePath());
                if (TextUtils.isEmpty(pstempFilePath)) {
                    continue;
                }
                File file = new File(pstempFilePath);
                if (!file.exists()) {
                    CloudFile cloudFile = new CloudFile();
                    cloudFile.path = bean.getFilePath();
                    // hidePath is the resolved storage location, the place where the missing file
                    // is expected.
                    cloudFile.hidePath = file.getAbsolutePath();
                    cloudFile.size = bean.getFileSize();
                    cloudFile.mimeType = bean.getMimeType();
                    cloudFile.fileId = bean.getFileId();
                    // Records without a Drive id cannot be fetched, so they are skipped after the
                    // cloud file is filled.
                    if (TextUtils.isEmpty(cloudFile.fileId)) {
                        continue;
                    }
                    CloudEntity cloudEntity = new CloudEntity(1, getMediaType(bean.getFilePath()), bean.getFilePath(), cloudFile);
                    // Keyed by the record's file path, so a later record with the same path
                    // replaces an earlier one, unlike the first-wins rule in buildUploadSet.
                    if (HidePathManager.INSTANCE.isVideoFile(bean.getFilePath())) {
                        videoMap.put(bean.getFilePath(), cloudEntity);
                    } else if (HidePathManager.INSTANCE.isAudioFile(bean.getFilePath())) {
                        audioMap.put(bean.getFilePath(), cloudEntity);
                    } else if (HidePathManager.INSTANCE.isPhotoFile(bean.getFilePath())) {
                        imagesMap.put(bean.getFilePath(), cloudEntity);
                    } else if (HidePathManager.INSTANCE.isDocPath(bean.getFilePath())) {
                        docMap.put(bean.getFilePath(), cloudEntity);
                    }
                } else {
                    if (FileStorage.hider.isMissingRecord(PrivacySpaceApplication.getAppContext(), pstempFilePath)) {
                        AppGlobals.restoreRecord(pstempFilePath, bean.getFilePath(), HidePathManager.getFileType(bean.getFilePath()));
                    }
                }
            }
            Group.setDocuments(docMap.values());
            Group.setImages(imagesMap.values());
            Group.setAudios(audioMap.values());
            Group.setVideos(videoMap.values());
            Logger.debug("CloudSyncManager", "本次扫描到需要下载的文件数，image: " + Group.getImages().size() + ";videos：" + Group.getVideos().size() + ";audio: " + Group.getAudios().size() + ";doc: " + Group.getDocuments().size());
        }
        return Group;
    }

    /**
     * A failed upload is stored with status 2. A failed download deletes the file at the entity's
     * localPath, which startTask pointed at the pstemp_ file, so no partial file is left. SD card
     * files go through HideFileActions.FileDeleter with the context, and other actions are
     * ignored.
     */
    @Override
    public void failTask(CloudEntity cloudEntity) {
        int type = cloudEntity.getAction();
        switch (type) {
            case 0:
                saveEntity(cloudEntity, 2, null);
                break;
            case 1:
                String path = cloudEntity.getCloudFile().localPath;
                if (!TextUtils.isEmpty(path)) {
                    File f = new File(path);
                    if (HidePathManager.INSTANCE.isOnSdCard(f) && !TextUtils.isEmpty(HidePathManager.INSTANCE.getExtStoragePath())) {
                        HideFileActions.FileDeleter.deleteFile(context, f);
                    } else {
                        f.delete();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Upserts the record whose FilePath equals the cloud file's path; reusing the existing row id
     * makes insertOrReplace overwrite that row instead of adding one.
     */
    private void saveEntity(CloudEntity cloudEntity, int status,
            com.google.api.services.drive.model.File drive) {
        List<MediaInfo> haveList = DatabaseManager.getInstance().getDaoSession().queryBuilder(MediaInfo.class)
                .where(CloudSyncFileInfoDao.Properties.FilePath.eq(cloudEntity.getCloudFile().path)).list();
        MediaInfo bean = new MediaInfo();
        if (haveList != null && haveList.size() > 0) {
            bean.setId(haveList.get(0).getId());
            // The stored size is kept unless a Drive file is given, and then the uploaded size
            // replaces it. A row at 1000 bytes saved with status 2 and no Drive file keeps 1000;
            // saved with status 3 and a Drive file for a 1200-byte upload, it becomes 1200.
            bean.setFileSize(haveList.get(0).getFileSize());
        }
        bean.setStatus(status);
        // The Drive file's id takes precedence; otherwise a non-empty id on the entity is kept,
        // and with neither the row gets no Drive id.
        if (drive != null) {
            bean.setFileId(drive.getId());
            bean.setFileSize(cloudEntity.getCloudFile().size);
        } else if (!TextUtils.isEmpty(cloudEntity.getCloudFile().fileId)) {
            bean.setFileId(cloudEntity.getCloudFile().fileId);
        }
        bean.setFilePath(cloudEntity.getCloudFile().path);
        bean.setMimeType(cloudEntity.getCloudFile().mimeType);
        bean.setFileName(cloudEntity.getCloudFile().fileName);
        bean.setStorageId(cloudEntity.getCloudFile().getProperty("storage_id"));
        bean.setRelativePath(joinPath(cloudEntity.getCloudFile().getProperty("folder"), cloudEntity.getCloudFile().getProperty("filename")));
        bean.setVersion(cloudEntity.getCloudFile().getProperty("version"));
        DatabaseManager.getInstance().getDaoSession().insertOrReplace(bean);
    }

    /**
     * Orders Drive files by size ascending, with a missing size counted as 0. It compares
     * explicitly instead of subtracting, so large sizes cannot overflow the int result.
     */
    private static class DriveFileSizeComparator implements Comparator<com.google.api.services.drive.model.File> {

        @Override
        public int compare(com.google.api.services.drive.model.File o1,
                com.google.api.services.drive.model.File o2) {
            long o1Size = (o1.getSize() != null) ? o1.getSize() : 0;
            long o2Size = (o2.getSize() != null) ? o2.getSize() : 0;
            int result = 0;
            if (o1Size < o2Size)
                result = -1;
            else if (o1Size == o2Size)
                result = 0;
            else
                result = 1;
            return result;
        }
    }

    /**
     * Rebuilds the sync table from a Drive listing. A null or empty listing deletes every record
     * and calls the callback on the caller's thread. Otherwise the work runs through
     * ThreadUtils.execute, and the callback is called there once the table is written.
     */
    @Override
    public void syncFiles(List<com.google.api.services.drive.model.File> files, final ViewCallback<Void, Void> callback) {
        Logger.debug("CloudSyncManager", "查询文件列表size: " + (files == null ? 0 : files.size()));

        if (files == null || files.isEmpty()) {
            DatabaseManager.getInstance().getDaoSession().deleteAll(MediaInfo.class);
            callback.apply(null);
        } else {
            ThreadUtils.execute(() -> {
                //按照文件从小到大排序
                Collections.sort(files, new DriveFileSizeComparator());
                // Two syncFiles jobs on the same provider run this block one at a time, so their
                // read, delete and insert steps do not interleave.
                synchronized (GoogleDriverFileProvider.this) {
                    List<MediaInfo> fileInfoList = DatabaseManager.getInstance().getDaoSession().queryBuilder(MediaInfo.class).list();
                    // Existing records are indexed by Drive id. A Drive file that matches one
                    // inherits its row id and status, and that record is kept out of the delete
                    // list below.
                    Map<String, MediaInfo> infoMap = new HashMap<>();
                    if (fileInfoList != null) {
                        for (MediaInfo info : fileInfoList) {
                            infoMap.put(info.getFileId(), info);
                        }
                    }
                    List<MediaInfo> removeList = new ArrayList<>();
                    // updateMap is keyed by the resolved absolute path. Because the listing is
                    // sorted by size, a larger Drive file landing on the same path as a smaller
                    // one replaces it here, so the largest copy is the one recorded.
                    Map<String, MediaInfo> updateMap = new LinkedHashMap<>();
                    for (int i = 0; i < files.size(); i++) {
                        com.google.api.services.drive.model.File drive = files.get(i);
                        MediaInfo bean = new MediaInfo();
                        MediaInfo deleteBean = infoMap.get(drive.getId());
                        if (deleteBean != null) {
                            bean.setId(deleteBean.getId());
                            bean.setStatus(deleteBean.getStatus());
                            removeList.add(deleteBean);
                        }
                        bean.setFileSize((drive.getSize() != null) ? drive.getSize() : 0);
                        bean.setFileId(drive.getId());
                        bean.setMimeType(drive.getMimeType());

                        bean.setFileName(drive.getOriginalFilename());
                        Map<String, String> appProperties = drive.getAppProperties();
                        // A Drive file without app properties gets no new row; if it matched an
                        // old record, that record is neither deleted nor rewritten.
                        if (appProperties != null) {
                            bean.setRelativePath(joinPath(CloudFile.readProperty("folder", appProperties), CloudFile.readProperty("filename", appProperties)));
                            bean.setVersion(CloudFile.readProperty("version", appProperties));
                            bean.setStorageId(CloudFile.readProperty("storage_id", appProperties));
                            // The local place is looked for under the internal hide path first,
                            // then under the display root; when neither exists, the internal
                            // candidate is recorded.
                            File checkFile = new File(HidePathManager.INSTANCE.getHidePath(), bean.getRelativePath());
                            if (!existsInStorage(checkFile)) {
                                File openFile = new File(HidePathManager.INSTANCE.getHideRootDisplayPath(), bean.getRelativePath());
                                if (existsInStorage(openFile)) {
                                    checkFile = openFile;
                                }
                            }
                            // A present local file sets status 3 when the status is 0, and
                            // otherwise only when its length equals the Drive size. A 2048-byte
                            // Drive file with a 2048-byte local copy and status 2 becomes 3, while
                            // a 1000-byte local copy leaves status 2.
                            if (existsInStorage(checkFile)) {
                                if (bean.getStatus() == 0) {
                                    bean.setStatus(3);
                                } else if (checkFile.length() == bean.getFileSize()) {
                                    bean.setStatus(3);
                                }
                            }
                            bean.setFilePath(checkFile.getAbsolutePath());
                            Logger.debug("CloudSyncManager", "query file path: " + checkFile.getAbsolutePath() + ";fileId: " + drive.getId());
                            updateMap.put(checkFile.getAbsolutePath(), bean);
                        }
                    }
                    // The records left in fileInfoList have a Drive id absent from the listing.
                    // They are deleted, then the new rows are upserted, each step in its own
                    // transaction.
                    if (fileInfoList != null) {
                        fileInfoList.removeAll(removeList);
                        DatabaseManager.getInstance().getDaoSession().getCloudSyncFileInfoDao().deleteInTx(fileInfoList);
                    }
                    DatabaseManager.getInstance().getDaoSession().getCloudSyncFileInfoDao().insertOrReplaceInTx(updateMap.values());
                }
                callback.apply(null);
            }, true);
        }
    }

    /**
     * A file counts as present only when FileStorage.resolvePath gives a non-empty path and a file
     * exists there.
     */
    private boolean existsInStorage(File checkFile) {
        String storagePath = FileStorage.resolvePath(PrivacySpaceApplication.getAppContext(), checkFile.getAbsolutePath());
        return !TextUtils.isEmpty(storagePath) && new File(storagePath).exists();
    }

    /**
     * An upload is marked with status 1. A download is prepared by finding its record by Drive id,
     * returning silently if there is none, and choosing where it will land.
     */
    @Override
    public void startTask(CloudEntity cloudEntity) {
        int downType = cloudEntity.getAction();
        switch (downType) {
            case 0:
                saveEntity(cloudEntity, 1, null);
                break;
            case 1:
                List<MediaInfo> fileList = DatabaseManager.getInstance().getDaoSession().queryBuilder(MediaInfo.class).where(CloudSyncFileInfoDao.Properties.FileId.eq(cloudEntity.getCloudFile().fileId)).list();
                if (fileList == null || fileList.isEmpty()) {
                    return;
                }
                MediaInfo bean = fileList.get(0);
                String rootPath = null;
                // Placement goes to the internal hide path if internal free space exceeds the file
                // size. Otherwise it goes to the display root when an external storage path is set
                // and has room, and failing both to the internal hide path anyway.
                if (StorageUtils.getInternalAvailableSize() > bean.getFileSize()) {
                    rootPath = HidePathManager.INSTANCE.getHidePath() + File.separator + bean.getRelativePath();
                } else if (!TextUtils.isEmpty(HidePathManager.INSTANCE.getExtStoragePath())
                        && StorageUtils.getAvailableSize(HidePathManager.INSTANCE.getExtStoragePath()) > bean.getFileSize()) {
                    rootPath = HidePathManager.INSTANCE.getHideRootDisplayPath() + File.separator + bean.getRelativePath();
                }
                if (TextUtils.isEmpty(rootPath)) {
                    rootPath = HidePathManager.INSTANCE.getHidePath() + File.separator
                            + bean.getRelativePath();
                }
                File imagesFile = new File(FileStorage.resolvePath(PrivacySpaceApplication.getAppContext(), rootPath));
                // The download is written to a "pstemp_"-prefixed file in cloudDir, not to its
                // final place. The record's path becomes the chosen folder plus that temp name,
                // e.g. <internalRoot>/Photos/pstemp_x. buildUploadSet skips hide files whose name
                // starts with "pstemp_".
                File pstempFile = FileUtils.getAvailableFile(
                        new File(HidePathManager.cloudDir, "pstemp_" + imagesFile.getName()));
                // localPath is what failTask deletes on failure and what updateEntityMetadata
                // hands to AlbumManager.finishDownload on success.
                cloudEntity.getCloudFile().localPath = pstempFile.getAbsolutePath();
                bean.setFilePath(new File(rootPath).getParent() + File.separator + pstempFile.getName());
                DatabaseManager.getInstance().getDaoSession().update(bean);
                break;
            default:
                break;
        }
    }

    /**
     * An upload gets status 3 with the Drive file's id and the uploaded size. A download is hidden
     * into hide_v2 and its record updated. Action 2 gives the record found by Drive id the
     * entity's path plus the Drive file's name and app properties, and only when a Drive file is
     * given. Action 3 deletes every record with that Drive id.
     */
    @Override
    public void updateEntityMetadata(CloudEntity cloudEntity, @Nullable com.google.api.services.drive.model.File drive) {
        int type = cloudEntity.getAction();
        switch (type) {
            case 0: {
                saveEntity(cloudEntity, 3, drive);
                break;
            }
            case 1: {
                List<MediaInfo> fileList = DatabaseManager.getInstance().getDaoSession().queryBuilder(MediaInfo.class).where(CloudSyncFileInfoDao.Properties.FileId.eq(cloudEntity.getCloudFile().fileId)).list();
                if (fileList == null || fileList.isEmpty()) {
                    return;
                }
                MediaInfo oldBean = fileList.get(0);

                File file = new File(cloudEntity.getCloudFile().localPath);
                // The target lives in hideRoot/hide_v2 under the entity path's file name; names
                // not already starting with psfile_ are passed through FileUtils.toHideFile.
                File parentFile = new File(HidePathManager.hideRoot, "hide_v2");
                File target = new File(parentFile.getAbsolutePath(),
                        new File(cloudEntity.getCloudFile().path).getName());
                if (!target.getName().startsWith("psfile_")) {
                    target = FileUtils.toHideFile(target);
                }
                // The album name is the parent folder name of the record's path, or "Default" when
                // that is empty. The type falls back to PHOTO when none is derived from the path.
                String filePath = FileUtils.getParentName(oldBean.getFilePath());
                HideFile.FileType type1 =
                        HidePathManager.getFileType(oldBean.getFilePath());
                String newPath = FileStorage.hider.hide(
                        PrivacySpaceApplication.getAppContext(), target.getAbsolutePath(),
                        target.getName(),
                        TextUtils.isEmpty(filePath) ? "Default" : filePath,
                        type1 == null ? HideFile.FileType.PHOTO : type1);
                // AlbumManager.finishDownload receives the temp file, the target, the new hidden
                // path and the record's original name.
                AlbumManager.finishDownload(PrivacySpaceApplication.getAppContext(), cloudEntity, file, target,
                        newPath, oldBean.getFileName());
                // The record moves to status 4 and the new path only when the target file exists
                // afterwards; otherwise it keeps the path set earlier.
                if (target.exists()) {
                    oldBean.setFilePath(newPath);
                    oldBean.setStatus(4);
                    DatabaseManager.getInstance().getDaoSession().update(oldBean);
                }
                break;
            }
            case 2: {
                List<MediaInfo> fileList = DatabaseManager.getInstance().getDaoSession().queryBuilder(MediaInfo.class).where(CloudSyncFileInfoDao.Properties.FileId.eq(cloudEntity.getCloudFile().fileId)).list();
                if (fileList != null && !fileList.isEmpty() && drive != null) {
                    MediaInfo bean = fileList.get(0);
                    bean.setFilePath(cloudEntity.getCloudFile().path);
                    bean.setFileName(drive.getOriginalFilename());
                    Map<String, String> appProperties = drive.getAppProperties();
                    if (appProperties != null) {
                        bean.setRelativePath(joinPath(CloudFile.readProperty("folder", appProperties), CloudFile.readProperty("filename", appProperties)));
                        bean.setStorageId(CloudFile.readProperty("storage_id", appProperties));
                        bean.setVersion(CloudFile.readProperty("version", appProperties));
                    }
                    DatabaseManager.getInstance().getDaoSession().update(bean);
                }
                break;
            }
            case 3: {
                List<MediaInfo> fileList = DatabaseManager.getInstance().getDaoSession().queryBuilder(MediaInfo.class).where(CloudSyncFileInfoDao.Properties.FileId.eq(cloudEntity.getCloudFile().fileId)).list();
                if (fileList != null && !fileList.isEmpty()) {
                    DatabaseManager.getInstance().getDaoSession().getCloudSyncFileInfoDao().deleteInTx(fileList);
                }
                break;
            }
            default:
                break;
        }
    }

}
