/*
 * Collects helpers around the vault's hidden-file database: bookmark storage, favicon saving,
 * placing finished downloads, camera capture into the vault, and bulk album operations that
 * rename, move, restore or prune hidden files. Each album operation pairs a file-system move with
 * updates to FileHideInfo rows, copies the new paths into the external backup database, and tells
 * CloudSyncManager about them. Renames and moves do their database work in a greenDAO async
 * session. That session's main-thread listener either finishes the job, deleting leftover folders,
 * or moves the files back, then closes the loading dialog and reports the result. Camera capture
 * keeps its output path in object fields between launching the camera and the activity result.
 */
package com.talrobex.hidemaster.util.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.application.PrivacySpaceApplication
import com.talrobex.hidemaster.model.Media
import com.talrobex.hidemaster.util.analytics.HidePathManager
import app.db.DatabaseManager
import app.db.ExternalDbManager
import app.hide.model.FileHideBackup
import app.hide.model.FileHideInfo
import app.hide.model.MediaInfo
import com.talrobex.hidemaster.gen.CloudSyncFileInfoDao
import com.talrobex.framework.utils.FileUtils
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.framework.utils.d0.Logger
import com.talrobex.hide.HideFileActions
import com.talrobex.hidemaster.cloud.CloudSyncManager
import com.talrobex.hidemaster.gen.BookMarksInfoDao
import com.talrobex.hidemaster.gen.FileHideInfoDao
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialogManager
import com.talrobex.hidemaster.work.helper.FileSizeFormatter
import com.video.cap.common.Callback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.function.Supplier
import app.hide.model.BookmarkInfo
import com.talrobex.hide.AppGlobals
import com.talrobex.cloudbackup.data.CloudEntity

object AlbumManager {

    /**
     * Both DAOs come from the DatabaseManager singleton's session on first use, so nothing touches
     * the database until a method here needs it.
     */
    private val mBookMarksInfoDao: BookMarksInfoDao by lazy { DatabaseManager.getInstance().daoSession.bookMarksInfoDao }
    private val mFileHideInfoDao: FileHideInfoDao by lazy { DatabaseManager.getInstance().daoSession.fileHideInfoDao }

    /**
     * This and hideInfoDao return the same lazily created DAO instance.
     */
    fun getFileHideInfoDao(): FileHideInfoDao {
        return mFileHideInfoDao
    }

    fun hideInfoDao(): FileHideInfoDao = mFileHideInfoDao

    @JvmStatic
    fun getBookMarksInfoDao(): BookMarksInfoDao = mBookMarksInfoDao

    /** A new query over the bookmarks. */
    @JvmStatic
    fun getBookMarksDao(): org.greenrobot.greendao.query.QueryBuilder<BookmarkInfo> = mBookMarksInfoDao.queryBuilder()

    @JvmStatic
    fun addBookMarks(info: BookmarkInfo) = mBookMarksInfoDao.insert(info)

    @JvmStatic
    fun updateBookMarksInfo(info: BookmarkInfo) = mBookMarksInfoDao.update(info)

    @JvmStatic
    fun deleteBookMarksInfo(info: BookmarkInfo) = mBookMarksInfoDao.delete(info)

    /** A new file for a bookmark's favicon. */
    @JvmStatic
    fun createImageFile(context: Context): File? {
        // The icons live in app-private storage under filesDir, so no storage permission is
        // involved.
        val dir = File(context.filesDir, "bookmark_icons")
        // Returns null only when the folder is missing and cannot be created; the file itself is
        // not created here, only named after the current millisecond.
        return if (dir.exists() || dir.mkdirs()) File(dir, "icon_${System.currentTimeMillis()}.png") else null
    }

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String?) {
        // A null path is a silent no-op; write errors are logged and swallowed, so callers get no
        // signal of failure.
        if (path == null) return
        try {
            // use closes the stream even if compress throws; PNG is lossless, so the quality
            // argument has no effect.
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: IOException) {
            Logger.debug("GalviLinUtils", "save bitmap failed " + e.message)
        }
    }

    /** The finished download as a vault video file. */
    @JvmStatic
    fun getHideFile(path: String): HideFile = AppGlobals.AppContextHolder.createHideFile(HideFile.FileType.VIDEO, path)

    /** Moves a finished download into [targetDir] named after [displayName] (keeping the extension); null on failure. */
    @JvmStatic
    fun moveFile(context: Context, srcPath: String, targetDir: String?, displayName: String?): File? {
        val src = File(srcPath)
        // A missing target folder or source file yields null before anything on disk changes.
        if (targetDir == null || !src.exists()) return null
        val dir = File(targetDir)
        if (!dir.exists() && !dir.mkdirs()) return null
        // An extension-less source gives "", so no trailing dot is added.
        val ext = FileUtils.getExtension(src.name).let { if (it.isNullOrEmpty()) "" else ".$it" }
        // Characters not allowed in file names become underscores, e.g. display name "a/b:c" with
        // source "x.mp4" gives base "a_b_c" and ext ".mp4".
        val base = (if (displayName.isNullOrEmpty()) src.nameWithoutExtension else displayName).replace(Regex("[\\\\/:*?\"<>|]"), "_")
        var target = File(dir, base + ext)
        var i = 1
        // Picks the first free name: a_b_c.mp4, then a_b_c_1.mp4, a_b_c_2.mp4 and so on, since i
        // is read before it is incremented.
        while (target.exists()) target = File(dir, "${base}_${i++}$ext")
        // A rename fails across file systems, so the fallback copies and then deletes the source;
        // a failed copy returns null and leaves the source in place.
        if (src.renameTo(target)) return target
        return try {
            src.copyTo(target)
            src.delete()
            target
        } catch (e: IOException) {
            null
        }
    }

    /** Cloud restore: puts the downloaded [temp] file of [entity] at [target], recorded in the vault as [newPath] (FileStorage.Hider), which settles it there. */
    @JvmStatic
    fun finishDownload(context: Context, entity: CloudEntity, temp: File, target: File, newPath: String?, originalName: String?) {
        // Without the temp file nothing happens; parent folders of target are created first so the
        // rename can succeed.
        if (!temp.exists()) return
        target.parentFile?.mkdirs()
        if (!temp.renameTo(target)) {
            try {
                // The copy overwrites an existing target; an IOException is only logged, so the
                // caller cannot tell whether target was written.
                temp.copyTo(target, true)
                temp.delete()
            } catch (e: IOException) {
                Logger.debug("AlbumManager", "finish download failed " + e.message)
            }
        }
    }

    // Camera capture: the shot is written to a path in the vault's camera directory, then hidden from
    // the result handler (request codes 104 photo, 105 video) through SelectHideFileDialog.
    private var imagePath: String = ""
    private var videoPath: String = ""

    /**
     * These return the last path handed to the camera, or "" before any capture has started in
     * this process.
     */
    fun nextImagePath(): String = imagePath

    fun nextVideoPath(): String = videoPath

    /**
     * The parent folder path of the file is passed as its folder, or "" for a path with no parent.
     */
    fun imageHideFile(path: String): HideFile = HideFile.create(PrivacySpaceApplication.getAppContext(), path, File(path).parent ?: "", HideFile.FileType.PHOTO)

    fun videoHideFile(path: String): HideFile = HideFile.create(PrivacySpaceApplication.getAppContext(), path, File(path).parent ?: "", HideFile.FileType.VIDEO)

    /** Records a video (after the permission request 102). */
    fun moveAudios(activity: Activity) = moveFilesRunnable.moveFromInternal(activity)

    /** Takes a photo (after the permission request 103). */
    fun movePlaylist(activity: Activity) = moveFilesRunnable.moveFromExternal(activity)

    /**
     * Shared instance with no folder, so its get() returns null; it backs the two camera entry
     * points above.
     */
    val moveFilesRunnable = MoveFilesRunnable()

    /** Camera capture for the vault; created with a folder, it carries the hidden folder a download goes to. */
    class MoveFilesRunnable(private val folderPath: String? = null) : Supplier<String?> {
        // Supplies the folder it was built with; create ignores its context and only wraps
        // folderPath.
        override fun get(): String? = folderPath

        companion object {
            @JvmStatic
            fun create(context: Context, folderPath: String?): MoveFilesRunnable = MoveFilesRunnable(folderPath)

            /** The cloud backup state of a hidden file (its sync record's status: 1 running, 3/4 done); 0 when it has none. */
            @JvmStatic
            fun getBackupState(path: String): Int = DatabaseManager.getInstance().daoSession.queryBuilder(MediaInfo::class.java)
                .where(CloudSyncFileInfoDao.Properties.FilePath.eq(path)).limit(1).list().firstOrNull()?.status ?: 0
        }

        // The file is only named here; the camera app writes it through the FileProvider URI, so
        // the path is valid only after a successful result.
        private fun capture(activity: Activity, action: String, ext: String, requestCode: Int): String {
            // mkdirs is called every time and its result ignored, since an existing folder makes
            // it return false.
            val dir = File(HidePathManager.mCameraDir()).apply { mkdirs() }
            val file = File(dir, "${System.currentTimeMillis()}.$ext")
            // The authority must match a provider the app declares as packageName + ".provider",
            // otherwise getUriForFile throws.
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            activity.startActivityForResult(
                Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION), requestCode
            )
            // The returned absolute path is what the result handler later hides, so it must be
            // stored before the activity returns.
            return file.absolutePath
        }

        /** Opens the camera for a photo. */
        fun moveFromExternal(activity: Activity) {
            // Overwrites any earlier pending photo path, so only the most recent capture is
            // remembered.
            imagePath = capture(activity, MediaStore.ACTION_IMAGE_CAPTURE, "jpg", 104)
        }

        /** Opens the camera for a video. */
        fun moveFromInternal(activity: Activity) {
            videoPath = capture(activity, MediaStore.ACTION_VIDEO_CAPTURE, "mp4", 105)
        }

        fun getDatabase(): FileHideInfoDao = mFileHideInfoDao
    }

    /**
     * A nested object with the name Companion, not a companion object, so callers reach it as
     * AlbumManager.Companion.
     */
    object Companion {
        /** Whether any of the media lies on the SD card (moving it needs the card's grant). */
        @JvmStatic
        fun needsMove(files: List<Media>): Boolean {
            val external = HidePathManager.getExternalPath()
            // With no external storage path this is always false; media with a null path never
            // counts.
            return external.isNotEmpty() && files.any { it.path?.startsWith(external) == true }
        }
    }

    /**
     * Loads every hidden-file row; context is not used.
     */
    private fun loadAlbum(context: Context): List<FileHideInfo>? {
        return getFileHideInfoDao().loadAll()
    }

    fun getNonEmptyAlbum(context: Context, callback: () -> Unit) {
        ThreadUtils.runOnThreadPool {
            // The callback runs on the UI thread only when at least one record exists; otherwise
            // it is never called.
            if (!loadAlbum(context).isNullOrEmpty()) {
                ThreadUtils.runOnUiThread { callback() }
            }
        }
    }

    fun deleteOutOfDateFiles(outOfDateTime: Long, callback: () -> Unit) {
        ThreadUtils.runOnThreadPool {
            // Walks one level of subfolders under the folder for actionTypes[5]; loose files there
            // give null from listFiles and add nothing.
            File(HidePathManager.getDirForType(HidePathManager.actionTypes[5])).listFiles()
                ?.flatMap { it.listFiles()?.toMutableList() ?: arrayListOf() }
                ?.mapNotNull {
                    // Only files that have a database row whose current path matches exactly are
                    // considered; files without a row are left on disk.
                    getFileHideInfoDao().queryBuilder()
                        .where(FileHideInfoDao.Properties.CurrentFilePath.eq(it.absolutePath))
                        .list()?.firstOrNull()
                }
                ?.forEach {
                    // A record is pruned when updateTime is at or before the cutoff, e.g. cutoff
                    // 1000 removes rows with 1000 or 999 but keeps 1001.
                    if (it.updateTime <= outOfDateTime) {
                        val currentFilePath = it.currentFilePath
                        // The file is deleted before its row, and the row is deleted even if the
                        // file delete fails.
                        File(currentFilePath).delete()
                        Logger.debug("FileManager", "v1 file out of date and delete, " + it.currentFilePath)
                        getFileHideInfoDao().delete(it)
                    }
                }
            // The callback always runs, even when nothing was found or deleted.
            ThreadUtils.runOnUiThread { callback() }
        }
    }

    private fun updateFileList(context: Context, mainFile: File, sdFile: File, fileHideMap: HashMap<String, FileHideBackup>) {
        ThreadUtils.runOnThreadPool {
            // Runs on a pool thread after the transaction has committed, so the backup database
            // and cloud sync see only committed paths; the two File arguments are not used.
            ExternalDbManager.getInstance().database.saveMap(fileHideMap)
            // Each map key is the path a file had before the move, and the value holds its new
            // path.
            for ((originFilePath, backup) in fileHideMap) {
                CloudSyncManager.onFilePathChanged(originFilePath, backup.currentFilePath)
            }
        }
    }

    private fun rollbackFiles(context: Context, mainFile: File, sdFile: File) {
        // Called in both directions so files are moved back between main and SD folders, then both
        // folders are marked completed.
        FileHideInfoUtils.rollbackFiles(mainFile, sdFile)
        FileHideInfoUtils.rollbackFiles(sdFile, mainFile)
        mainFile.hideOperation = HIDE_OPERATION_COMPLETED
        sdFile.hideOperation = HIDE_OPERATION_COMPLETED
    }

    fun updateHiddenFiles(
        context: Context,
        files: List<File>,
        targetDirPath: String,
        fileDir: File,
        sdFileDir: File,
        targetDir: File,
        sdTargetDir: File,
        callback: (Boolean) -> Unit
    ) {
        // Filled inside the transaction on the session's thread and read by the listener on the
        // main thread after the transaction ends.
        val fileHideMap = HashMap<String, FileHideBackup>()
        // The caller's callback runs first, then the loading dialog is closed.
        val resultCallback = Callback<Boolean> {
            callback(it)
            BaseCommonDialogManager.cancelDialogForLoading()
        }
        val asyncSession = DatabaseManager.getInstance().daoSession.startAsyncSession()
        // Success writes the map to the backup database and cloud sync; failure moves the files
        // back from the target folders to the source folders.
        asyncSession.setListenerMainThread {
            Logger.debug("GalviLinUtils", "isCompletedSuccess---" + it.isCompletedSucessfully)
            if (it.isCompletedSucessfully) {
                updateFileList(context, fileDir, sdFileDir, fileHideMap)
            } else {
                rollbackFiles(context, targetDir, sdTargetDir)
            }
            resultCallback.onResult(it.isCompletedSucessfully)
        }
        // Files without a matching record are skipped by mapNotNull, so a partial set still
        // commits as long as at least one matched.
        asyncSession.runInTx {
            // Look up each moved file by the path it had before the move
            val updateList = files.mapNotNull {
                // The lookup key is built by FileSizeFormatter.appendName from the file's new path
                // and the name of targetDirPath.
                val originFilePath = FileSizeFormatter.appendName(it.absolutePath, File(targetDirPath).name)
                getFileHideInfoDao().queryBuilder()
                    .where(FileHideInfoDao.Properties.CurrentFilePath.eq(originFilePath))
                    .build().list()?.firstOrNull()?.apply {
                        // apply changes the loaded entity and returns it, so updateList holds the
                        // changed records ready for updateInTx.
                        currentFilePath = it.absolutePath
                        currentFileDir = it.parentFile?.name
                        updateTime = System.currentTimeMillis()
                        val backup = FileHideBackup()
                        backup.currentFilePath = currentFilePath
                        backup.setUpdateTime(updateTime)
                        fileHideMap[originFilePath] = backup
                    }
            }
            // If no moved file has a record, the transaction fails before any row is written, so the
            // listener moves the files back and reports false.
            if (updateList.isEmpty()) {
                throw Exception("no record for moved files, target:$targetDirPath")
            }
            // One batched update inside the transaction; an error here also sends the listener to
            // the rollback branch.
            DatabaseManager.getInstance().daoSession.fileHideInfoDao.updateInTx(updateList)
        }
    }

    fun restoreFiles(context: Context, path: String, callback: () -> Unit) {
        // The progress dialog is shown at once and closed on the UI thread after all work is done.
        BaseCommonDialogManager.showCommonProgressDialog(context as Activity?)
        ThreadUtils.runOnThreadPool {
            var extraFiles: File
            var extraTarget: File? = null
            var allRestored = true
            // For a folder already on the hidden side, the extra folder is its external-storage
            // counterpart; otherwise it is the folder itself, with the storage counterpart as the
            // extra target only when external storage exists.
            if (HidePathManager.isHiddenFile(File(path))) {
                extraFiles = File(HidePathManager.getExternalDir(context, path))
                extraTarget = File(path)
            } else {
                extraFiles = File(path)
                if (HidePathManager.getExternalPath().isNotEmpty()) {
                    extraTarget = File(HidePathManager.getStorageDir(context, path))
                }
            }
            // Gathers files from the folder and, when external storage exists, from its storage
            // counterpart, so both halves of the album are restored.
            File(path).listFiles()?.toMutableList()?.apply {
                if (HidePathManager.getExternalPath().isNotEmpty()) {
                    File(HidePathManager.getStorageDir(context, path)).listFiles()?.let { addAll(it) }
                }
            }?.mapNotNull {
                // Any file without a database row clears allRestored, which keeps both folders
                // from being deleted later.
                getFileHideInfoDao().queryBuilder()
                    .where(FileHideInfoDao.Properties.CurrentFilePath.eq(it.absolutePath))
                    .build().list()?.firstOrNull().also { info -> if (info == null) allRestored = false }
            }?.forEach {
                // Restored files go to the "Default" folder of the hidden root
                val targetFile: File?
                if (HidePathManager.isHiddenFile(File(it.currentFilePath)) && !HideFileActions.hasSdCardPermission(context)) {
                    // Hidden files without SD card permission are renamed through HideFileActions,
                    // and the original is deleted only when the rename succeeds.
                    targetFile = File(
                        HidePathManager.getStorageDir(context, HidePathManager.hideRoot + File.separator + "Default"),
                        File(it.currentFilePath).name
                    )
                    if (HideFileActions.renameFile(context, File(it.currentFilePath), targetFile)) {
                        HideFileActions.deleteFile(context, File(it.currentFilePath))
                    }
                } else {
                    // Otherwise the file is moved under hideRoot/Default keeping its name.
                    targetFile = FileUtils.moveFile(
                        it.currentFilePath,
                        HidePathManager.hideRoot + File.separator + "Default",
                        File(it.currentFilePath).name,
                        ""
                    )
                }
                // Success is judged by the target file existing, not by the return values of the
                // calls above.
                if (targetFile != null && targetFile.exists()) {
                    val currentFilePath = it.currentFilePath
                    // The old path is kept in deleteFilePath before currentFilePath is
                    // overwritten; each row is updated one by one, with no transaction around
                    // them.
                    it.deleteFilePath = it.currentFilePath
                    it.currentFilePath = targetFile.absolutePath
                    it.currentFileDir = targetFile.parentFile?.name
                    it.updateTime = System.currentTimeMillis()
                    getFileHideInfoDao().update(it)
                    val backup = FileHideBackup()
                    backup.currentFilePath = it.currentFilePath
                    backup.setUpdateTime(it.updateTime)
                    // The backup database row is found by the old path and given the new one, then
                    // cloud sync is told about the old path.
                    ExternalDbManager.getInstance().database.updateByPath(currentFilePath, backup)
                    CloudSyncManager.onFileRestored(currentFilePath)
                } else {
                    allRestored = false
                }
            }
            // Folders are removed only after every file has been handled, and only when every file
            // was restored.
            ThreadUtils.runOnUiThread {
                // Also reached when the folder cannot be listed, since allRestored then stays
                // true.
                if (allRestored && extraFiles.exists()) {
                    FileUtils.deleteFile(extraFiles)
                }
                val target = extraTarget
                // The extra target is deleted through both FileUtils and HideFileActions, and only
                // when SD card permission is absent.
                if (allRestored && target != null && target.exists() && !HideFileActions.hasSdCardPermission(context)) {
                    FileUtils.deleteFile(target)
                    HideFileActions.deleteFile(context, target)
                }
                BaseCommonDialogManager.cancelDialogForLoading()
                callback()
            }
        }
    }

    fun renameAlbum(context: Context, path: String, targetDirPathName: String, callback: (Boolean) -> Unit) {
        var file = File(path)
        var sdSourceDir: File? = null
        var sdTargetDir: File? = null
        // The new folder is a sibling of the old one, e.g. ".../Albums/Trip" renamed to "Beach"
        // becomes ".../Albums/Beach".
        val targetDir = File(file.parentFile, targetDirPathName)
        // SD counterparts are worked out only when external storage exists; otherwise both stay
        // null and the SD steps are skipped.
        if (HidePathManager.getExternalPath().isNotEmpty()) {
            sdSourceDir = File(HidePathManager.getStorageDir(context, path))
            sdTargetDir = File(HidePathManager.getStorageDir(context, targetDir.absolutePath))
        }
        // The main folder is renamed before any database work; if that fails the caller gets false
        // and no session is started.
        if (!file.renameTo(targetDir)) {
            callback(false)
            return
        }
        val asyncSession = DatabaseManager.getInstance().daoSession.startAsyncSession()
        asyncSession.setListenerMainThread {
            Logger.debug("GalviLinUtils", "isCompletedSucessfully---" + it.isCompletedSucessfully)
            if (it.isCompletedSucessfully) {
                // After a successful rename the old folder is usually gone; this removes anything
                // left at the old path.
                if (file.exists()) {
                    FileUtils.deleteFile(file)
                }
                val sdDir = sdSourceDir
                if (sdDir != null && sdDir.exists() && !HideFileActions.hasSdCardPermission(context)) {
                    FileUtils.deleteFile(sdDir)
                    HideFileActions.deleteFile(context, sdDir)
                }
            } else {
                // On failure the main folder is renamed back.
                targetDir.renameTo(file)
            }
            BaseCommonDialogManager.cancelDialogForLoading()
            callback(it.isCompletedSucessfully)
            Logger.debug("GalviLinUtils", "setListenerMainThread---" + it.isCompletedSucessfully)
        }
        asyncSession.runInTx {
            // Without SD card permission the SD card files are moved one by one
            sdSourceDir?.listFiles()?.forEach {
                // Each SD file is renamed and its original deleted; the first failed rename
                // throws, which aborts the transaction and triggers the rollback in the listener.
                if (!HideFileActions.hasSdCardPermission(context)) {
                    sdTargetDir?.let { sdTarget ->
                        if (!HideFileActions.renameFile(context, it, File(sdTarget, it.name))) {
                            throw Exception(
                                "rename sd card file error, origin:" + it.absolutePath + ",target:" + sdTarget.absolutePath
                            )
                        }
                        HideFileActions.deleteFile(context, it)
                    }
                }
            }
            val fileHideMap: MutableMap<String, FileHideBackup> = HashMap()
            // Lists the renamed main folder plus the SD target folder, so records on both storages
            // get the new folder name.
            val updateList = targetDir.listFiles()?.toMutableList()?.apply {
                if (HidePathManager.getExternalPath().isNotEmpty()) {
                    File(HidePathManager.getStorageDir(context, targetDir.absolutePath)).listFiles()?.let { addAll(it) }
                }
            }?.filterNotNull()?.mapNotNull {
                Logger.debug("GalviLinUtils", "mapNotNull---" + it.absolutePath)
                Logger.debug("GalviLinUtils", "mapNotNull---" + targetDirPathName)
                Logger.debug("GalviLinUtils", "mapNotNull---" + file.parentFile.name)
                Logger.debug("GalviLinUtils", "mapNotNull---" + File(path).name)
                Logger.debug(
                    "GalviLinUtils",
                    "it.absolutePath.replace(\ntargetDirPathName,\nfile.parentFile.name\n)"
                        + it.absolutePath.replace(targetDirPathName, file.parentFile.name)
                )
                // The record is looked up by a key built from the file's path and the old folder
                // name; its stored path is then rebuilt with the new name.
                val originFilePath = FileSizeFormatter.appendName(it.absolutePath, File(path).name)
                getFileHideInfoDao().queryBuilder()
                    .where(FileHideInfoDao.Properties.CurrentFilePath.eq(originFilePath))
                    .build().list()?.firstOrNull()?.apply {
                        currentFilePath = FileSizeFormatter.appendName(currentFilePath, targetDirPathName)
                        currentFileDir = it.parentFile?.name
                        updateTime = System.currentTimeMillis()
                        val backup = FileHideBackup()
                        backup.currentFilePath = currentFilePath
                        backup.setUpdateTime(updateTime)
                        fileHideMap[originFilePath] = backup
                    }
            } ?: ArrayList()
            Logger.debug("GalviLinUtils", "updateFileList---$updateList")
            // An empty list still passes through updateInTx, so a folder with no records counts as
            // success.
            DatabaseManager.getInstance().daoSession.fileHideInfoDao.updateInTx(updateList)
            // The backup database and cloud sync are updated inside the transaction block, before
            // the listener reports success.
            ExternalDbManager.getInstance().database.saveMap(fileHideMap)
            for ((originFilePath, backup) in fileHideMap) {
                CloudSyncManager.onFilePathChanged(originFilePath, backup.currentFilePath)
            }
        }
    }
}
