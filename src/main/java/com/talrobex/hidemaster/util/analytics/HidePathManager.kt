/*
 * Keeps the app's hidden-storage paths and the string action types (photo, video, doc, audio,
 * recycle, download, notes) that name each category. On first access it reads the internal storage
 * root, finds a removable-card path through refreshExternalPath, and builds fixed directories
 * under the hidden root. getDirForType turns a category into a directory, and every path
 * classifier checks whether a path contains that directory. Conversion helpers map between action
 * strings, HideFile.FileType, screen titles and statistics names, and findHideFile combines
 * classification with a database lookup. The mutable shared state is the external path, the hunter
 * directory and the ready flag.
 */
package com.talrobex.hidemaster.util.analytics

import android.content.Context
import com.talrobex.hide.FileDatabase
import com.talrobex.hide.FileStorage
import com.talrobex.hide.HideFileActions
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.application.PrivacySpaceApplication
import com.talrobex.hidemaster.ui.activity.operation.dialog.SpaceMainResultDialog
import com.talrobex.hidemaster.util.storage.StorageUtils as SDCardUtils
import java.io.File

object HidePathManager {
    const val HIDE_FILE_PREFIX = "psfile_"
    const val HIDE_TEMP_PREFIX = "pstemp_"
    const val DEFAULT_NAME = "Default"
    const val HUNTER_NAME = "hunter"
    const val DATABASE_NAME = "database"
    const val DES_KEY = "CHANGEME"
    const val ACTION_LOAD_SUCCEED = "com.talrobex.hidemaster.loadSucceed"
    const val KEY_COUNT = "count"
    const val BUCKET_ID = "bucket_id"
    const val BUCKET_DISPLAY_NAME = "bucket_display_name"
    const val DURATION = "duration"
    const val ACTION_TYPE = "actionType"
    const val ACTION_NOTES = "action_notes"
    const val ACTION_DOWNLOAD = "action_download"
    const val ACTION_ALBUM_TYPE_VIDEO = "video"
    const val ACTION_ALBUM_TYPE_AUDIO = "audio"
    const val ACTION_ALBUM_TYPE_DOC = "doc"
    const val ACTION_ALBUM_TYPE_PHOTO = "photo"
    const val ACTION_ALBUM_TYPE_RECYCLE = "recycle"
    const val HIDE_ROOT_NAME = ".hide_master_dont_delete_me"
    /**
     * Alias of HIDE_ROOT_NAME: the hidden root's folder name, not a full path.
     */
    const val HIDE_ROOT = HIDE_ROOT_NAME
    const val CAMERA_DIR_NAME = "Camera"
    const val RECYCLE_DIR_NAME = "recycle"
    const val NOMEDIA_NAME = ".nomedia"
    const val CAPTURE_NAME = ".capture"
    const val CLOUD_DIR_NAME = ".cloud"
    private const val FIXED_NAME = "fixed"
    const val PLUS = "+"

    /**
     * Volatile so that a flag written by setReady on one thread is seen by readers on other
     * threads.
     */
    @Volatile private var ready = false
    /**
     * One shared list, returned by fixedFolderNames, getExcludedFolderNames and getIgnoredNames
     * alike.
     */
    private val ignoredNames = listOf(NOMEDIA_NAME, CAPTURE_NAME, FIXED_NAME)
    /**
     * Must stay declared before extStoragePath, because initializers run in order and
     * refreshExternalPath reads storageRoot.
     */
    private val storageRoot: String = SDCardUtils.getExternalStorageDirectory()
    /**
     * Running this initializer on first access of the object calls refreshExternalPath, which
     * queries the application context, may delete files and persists the result.
     */
    private var extStoragePath: String = refreshExternalPath()
    @JvmField
    val hideRoot: String = storageRoot + File.separator + HIDE_ROOT_NAME
    private val cacheDir = hideRoot + File.separator + "filelog" + File.separator + "cache"
    private val cameraDir = hideRoot + File.separator + CAMERA_DIR_NAME
    private val recycleDir = hideRoot + File.separator + RECYCLE_DIR_NAME
    @JvmField
    val cloudDir: String = hideRoot + File.separator + CLOUD_DIR_NAME
    @get:JvmName("nomediaDirPath")
    val nomediaDir = hideRoot + File.separator + NOMEDIA_NAME
    /**
     * A full path, not a folder name; setHunterDir replaces it wholesale and getDirForType reads
     * it for the download type.
     */
    private var hunterDir = hideRoot + File.separator + HUNTER_NAME
    var isEnabled = false
    /**
     * The returned ArrayList is the object's own instance, so a caller's change is seen by every
     * other caller.
     */
    @get:JvmName("actionTypeList")
    val actionTypes = arrayListOf(
        ACTION_ALBUM_TYPE_PHOTO,
        ACTION_ALBUM_TYPE_VIDEO,
        ACTION_ALBUM_TYPE_DOC,
        ACTION_ALBUM_TYPE_AUDIO,
        ACTION_DOWNLOAD,
        ACTION_ALBUM_TYPE_RECYCLE,
        ACTION_NOTES
    )
    /**
     * Shared mutable map, also returned as-is through typeSizes and getFileTypeSizes.
     */
    private val fileTypeSizes = hashMapOf(
        ACTION_ALBUM_TYPE_PHOTO to listOf(8),
        ACTION_ALBUM_TYPE_VIDEO to listOf(14),
        ACTION_ALBUM_TYPE_DOC to listOf(13, 15, 7, 3, 9, 2, 12, 10, 11),
        ACTION_ALBUM_TYPE_AUDIO to listOf(1)
    )
    val typeSizes: HashMap<String, List<Int>>
        get() = fileTypeSizes
    val fixedFolderNames: List<String>
        get() = ignoredNames
    val externalPath: String
        @JvmName("externalPathValue") get() = extStoragePath
    val hideStorageRoot: String
        get() = storageRoot

    fun getDatabasePath(): String = mDatabasePath()

    fun getCacheDir(): String = cacheDir

    fun getNomediaDir(): String = nomediaDir

    fun getExcludedFolderNames(): List<String> = ignoredNames

    fun getExternalStorageRoot(): String = storageRoot

    fun getExternalPath(): String = extStoragePath

    fun getExternalSDCard(): String = extStoragePath

    fun isVideo(path: String): Boolean = isVideoFile(path)

    fun isAudio(path: String): Boolean = isAudioFile(path)

    fun isImage(path: String): Boolean = isPhotoFile(path)

    fun isHiddenFile(file: File): Boolean = isHiddenPath(file)

    /** Whether the file lies on the removable SD card. */
    fun isOnSdCard(file: File): Boolean = extStoragePath.isNotEmpty() && file.absolutePath.startsWith(extStoragePath)

    fun isPhotoType(type: String): Boolean = type == ACTION_ALBUM_TYPE_PHOTO

    fun isVideoType(type: String): Boolean = type == ACTION_ALBUM_TYPE_VIDEO

    fun isVideoOrPhotoAction(type: String): Boolean = isPhotoOrVideoType(type)

    /** Statistics name of a file type ("photo", "video" ...). */
    fun fileTypeName(type: Any): String = type.toString().lowercase()

    @JvmStatic
    fun actionTypeToFileType(actionType: String): HideFile.FileType = toFileType(actionType)

    fun mDatabasePath(): String {
        return hideRoot + File.separator + DATABASE_NAME
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun isReady(): Boolean {
        return ready
    }

    fun mCacheDir(): String {
        return cacheDir
    }

    fun mRecycleDir(): String {
        return recycleDir
    }

    fun mNomediaName(): String {
        return nomediaDir
    }

    fun getIgnoredNames(): List<String> {
        return ignoredNames
    }

    fun getActionTypes(): ArrayList<String> {
        return actionTypes
    }

    fun getFileTypeSizes(): HashMap<String, List<Int>> {
        return fileTypeSizes
    }

    fun mCameraDir(): String {
        return cameraDir
    }

    fun getVideoCacheDir(): File {
        return File(getDirForType(ACTION_DOWNLOAD, false), ".video_cache")
    }

    /**
     * Thresholds are binary: GB is KB times MB, that is 1024^3. Over 100 units drops the decimal,
     * so 150 MiB gives "150 MB" while 1.5 MiB gives "1.5 MB". String.format uses the default
     * locale, so the decimal separator can differ.
     */
    fun formatSize(size: Long): String {
        val KB: Long = 1024
        val MB = KB * 1024L
        val GB = KB * MB
        return when {
            size >= GB -> {
                String.format("%.1f GB", size.toFloat() / GB)
            }
            size >= MB -> {
                val f = size.toFloat() / MB
                String.format(if (f > 100) "%.0f MB" else "%.1f MB", f)
            }
            // Strictly greater, so exactly 1024 bytes prints "1024 B" and 1536 prints "1.5 KB".
            size > 1024L -> {
                val f = size.toFloat() / 1024L
                String.format(if (f > 100) "%.0f KB" else "%.1f KB", f)
            }
            else -> {
                String.format("%d B", size)
            }
        }
    }

    fun getHidePath(): String {
        return hideRoot
    }

    fun mHunterDir(): String {
        return hunterDir
    }

    fun getStorageRootPath(): String {
        return storageRoot
    }

    fun setHunterDir(dirName: String) {
        hunterDir = dirName
    }

    /**
     * A substring test, so it also matches paths that contain the directory anywhere, not only as
     * a prefix.
     */
    fun matchesType(typeKey: String, path: String, isHidden: Boolean): Boolean {
        return path.contains(getDirForType(typeKey, isHidden))
    }

    fun isVideoFile(file: String): Boolean {
        return matchesType(ACTION_ALBUM_TYPE_VIDEO, file, isHiddenPath(File(file)))
    }

    fun isAudioFile(file: String): Boolean {
        return matchesType(ACTION_ALBUM_TYPE_AUDIO, file, isHiddenPath(File(file)))
    }

    fun isPhotoFile(file: String): Boolean {
        return matchesType(ACTION_ALBUM_TYPE_PHOTO, file, isHiddenPath(File(file)))
    }

    fun isDocPath(file: String): Boolean {
        return matchesType(ACTION_ALBUM_TYPE_DOC, file, isHiddenPath(File(file)))
    }

    /**
     *  检查路径是否位于视频、音频、文档或图片目录中
     */
    fun isHiddenPath(path: String): Boolean {
        // Both branches call isInTypeDirs and differ only in the flag, which is whether
        // FileStorage reports the path as a stored path.
        return if (isHiddenPath(File(path))) isInTypeDirs(path, true) else isInTypeDirs(path, false)
    }
    fun isHiddenPath(file: File): Boolean {
        return FileStorage.isStoredPath(file.absolutePath)
    }

    private fun isInTypeDirs(path: String, isHidden: Boolean): Boolean {
        return path.contains(getDirForType(ACTION_ALBUM_TYPE_VIDEO, isHidden)) ||
                path.contains(getDirForType(ACTION_ALBUM_TYPE_AUDIO, isHidden)) ||
                path.contains(getDirForType(ACTION_ALBUM_TYPE_DOC, isHidden)) ||
                path.contains(getDirForType(ACTION_ALBUM_TYPE_PHOTO, isHidden))
    }

    fun isPhotoOrVideoType(type: String): Boolean {
        return type == ACTION_ALBUM_TYPE_PHOTO || type == ACTION_ALBUM_TYPE_VIDEO
    }

    fun isAudioType(type: String): Boolean {
        return type == ACTION_ALBUM_TYPE_AUDIO
    }

    fun isDocType(type: String): Boolean {
        return type == ACTION_ALBUM_TYPE_DOC
    }

    fun isRecycleType(type: String): Boolean {
        return type == ACTION_ALBUM_TYPE_RECYCLE
    }

    /**
     * Unknown types, including notes, fall back to the photo directory. For download, a hidden
     * result swaps storageRoot for extStoragePath in the hunter path, and every call also saves
     * that path. So even a read-only check such as matchesType with download persists it.
     */
    fun getDirForType(type: String, isHidden: Boolean = false): String {
        if (type == ACTION_ALBUM_TYPE_PHOTO || type == ACTION_ALBUM_TYPE_VIDEO || type == ACTION_ALBUM_TYPE_DOC || type == ACTION_ALBUM_TYPE_AUDIO || type == ACTION_ALBUM_TYPE_RECYCLE) {
            return FileStorage.resolveDir(toFileType(type), isHidden)
        } else if (type == ACTION_DOWNLOAD) {
            // With storageRoot "/s", extStoragePath "/e" and hunterDir "/s/x/hunter", the hidden
            // result is "/e/x/hunter". When extStoragePath is empty the root is simply stripped.
            val result = if (isHidden) hunterDir.replace(storageRoot, extStoragePath) else hunterDir
            FileStorage.saveHunterPath(PrivacySpaceApplication.getAppContext(), result)
            return result
        }
        return FileStorage.resolveDir(toFileType(ACTION_ALBUM_TYPE_PHOTO), isHidden)
    }

    fun setExternalPath(path: String) {
        extStoragePath = path
    }

    fun mHideStorage(): String {
        return FileStorage.loadExternalPath()
    }

    /**
     * 加密路径
     */
    @Throws(Exception::class)
    fun encryptPath(data: String): String {
        // Paired with decryptPath: both use the same constant key, so hex text only round-trips
        // while DES_KEY is unchanged.
        return DesCrypto.encryptHex(data, DES_KEY)
    }

    /**
     *  解密路径
     */
    @Throws(Exception::class)
    fun decryptPath(encodeStr: String): String {
        return DesCrypto.decryptHex(encodeStr, DES_KEY)
    }

    /**
     * Only a result of exactly two storage directories yields a card path (the second entry); one,
     * three or more give an empty path. The empty case also calls FileDeleter.deleteFiles. The
     * result is stored in extStoragePath and saved together with storageRoot.
     */
    fun refreshExternalPath(): String {
        // 外置sd卡路径
        val directories = SDCardUtils.getStorageDirectories(PrivacySpaceApplication.getAppContext())
        val externalPath = when (directories.size) {
            2 -> {
                directories[1].path
            }
            else -> {
                ""
            }
        }
        if (externalPath.isEmpty()) {
            HideFileActions.FileDeleter.deleteFiles(PrivacySpaceApplication.getAppContext())
        }
        extStoragePath = externalPath
        FileStorage.saveExternalPath(storageRoot, externalPath)
        return externalPath
    }

    fun getExtStoragePath(): String {
        return extStoragePath
    }

    /**
     * 将隐藏根目录中的内存路径替换为外置sd卡路径
     */
    fun getHideRootDisplayPath(): String {
        // String.replace swaps every occurrence: root "/s" and external "/e" give
        // "/e/.hide_master_dont_delete_me"; an empty external path leaves
        // "/.hide_master_dont_delete_me".
        return getHidePath().replace(storageRoot, extStoragePath)
    }

    /**
     * Returns true only when no card path is set and free space under hideRoot is below 10 * 1024
     * * 1024 = 10,485,760 bytes, after showing the dialog. With a card path set it returns false
     * without creating or checking anything.
     */
    fun ensureHideDirAndWarn(context: Context): Boolean {
        if (extStoragePath.isNotEmpty()) return false
        val hideDir = File(hideRoot)
        if (!hideDir.exists()) {
            hideDir.mkdirs()
        }
        val availableSize = SDCardUtils.getFreeSpace(hideRoot)
        if (availableSize < 10 * 1024 * 1024L) {
            SpaceMainResultDialog(context).show()
            return true
        }
        return false
    }
    /**
     *    获取默认的隐藏文件保存目录
     * @param type
     * @return 目录
     */
    fun getStorageDir(context: Context, type: String?): String {
        val dir = FileStorage.resolveStorageDir(context, type, false)
        // A null directory from FileStorage becomes an empty string, so callers must test for ""
        // rather than null.
        return dir ?: ""
    }


    fun getExternalDir(context: Context, type: String?): String {
        val dir = FileStorage.resolveExternalDir(context, type, false)
        return dir ?: ""
    }

    @JvmStatic
    fun getFileCategory(type: String?): String {
        // The doc type maps to "file", not "doc"; null and any other type give "".
        return when (type) {
            ACTION_ALBUM_TYPE_DOC -> "file"
            ACTION_ALBUM_TYPE_AUDIO -> "audio"
            ACTION_ALBUM_TYPE_PHOTO -> "photo"
            ACTION_ALBUM_TYPE_VIDEO -> "video"
            else -> ""
        }
    }

    @JvmStatic
    fun findHideFile(logicPath: String): HideFile? {
        // A null type means the path lies in none of the audio, doc, photo or video directories,
        // and no database query is made.
        val fileType = getFileType(logicPath)
        return if (fileType != null) {
            val context = PrivacySpaceApplication.getAppContext()
            FileDatabase.getDatabase(context).getContentDao(fileType).findByPath(logicPath, true)
        } else {
            null
        }
    }

    @JvmStatic
    fun toFileType(actionType: String): HideFile.FileType {
        // The inverse of toActionType for the five enum values; any other string, such as download
        // or notes, becomes PHOTO.
        return when (actionType) {
            ACTION_ALBUM_TYPE_DOC -> HideFile.FileType.DOC
            ACTION_ALBUM_TYPE_AUDIO -> HideFile.FileType.AUDIO
            ACTION_ALBUM_TYPE_PHOTO -> HideFile.FileType.PHOTO
            ACTION_ALBUM_TYPE_VIDEO -> HideFile.FileType.VIDEO
            ACTION_ALBUM_TYPE_RECYCLE -> HideFile.FileType.RECYCLE
            else -> HideFile.FileType.PHOTO
        }
    }

    @JvmStatic
    fun fileTypeName(fileType: HideFile.FileType): String = fileType.name.lowercase()

    /** The title of a category's screen. */
    @JvmStatic
    fun getTitle(actionType: String): String = PrivacySpaceApplication.getAppContext().getString(
        when (actionType) {
            // Types without their own title, including download and notes, get the photo title.
            ACTION_ALBUM_TYPE_VIDEO -> R.string.title_video
            ACTION_ALBUM_TYPE_DOC -> R.string.title_docs
            ACTION_ALBUM_TYPE_AUDIO -> R.string.title_audios
            ACTION_ALBUM_TYPE_RECYCLE -> R.string.recycle_bin
            else -> R.string.title_photo
        }
    )

    @JvmStatic
    fun getFileType(logicPath: String): HideFile.FileType? {
        // Checks run in this order and the first match wins; RECYCLE is never returned.
        return when {
            isAudioFile(logicPath) -> HideFile.FileType.AUDIO
            isDocPath(logicPath) -> HideFile.FileType.DOC
            isPhotoFile(logicPath) -> HideFile.FileType.PHOTO
            isVideoFile(logicPath) -> HideFile.FileType.VIDEO
            else -> null
        }
    }

    @JvmStatic
    fun toActionType(fileType: HideFile.FileType): String {
        // The when has no else, so adding a FileType value forces a new branch here at compile
        // time.
        return when (fileType) {
            HideFile.FileType.PHOTO -> ACTION_ALBUM_TYPE_PHOTO
            HideFile.FileType.VIDEO -> ACTION_ALBUM_TYPE_VIDEO
            HideFile.FileType.DOC -> ACTION_ALBUM_TYPE_DOC
            HideFile.FileType.AUDIO -> ACTION_ALBUM_TYPE_AUDIO
            HideFile.FileType.RECYCLE -> ACTION_ALBUM_TYPE_RECYCLE
        }
    }
}
