package com.talrobex.hide

import android.content.Context
import android.media.MediaScannerConnection
import com.talrobex.hide.file.HideFile
import java.io.File

/**
 * The vault's path layout: `<storage>/<hideDirectory>/hide_v2/<TYPE>/<folder>/<file>`, on internal
 * storage or (hidden = true) on the SD card set in [HideConfig]. The recycle bin is the RECYCLE type.
 * The path builder is called under several names (buildDirPath, getDirPath, getTargetDir, buildPath,
 * buildHideDirPath, resolvePath, resolveTargetPath, pathResolver.getPath): they are one function.
 */
object FileStorage {
    private const val V2_DIR = "hide_v2"
    private const val PREFS = "hide_storage"

    @JvmStatic val instance: FileStorage get() = this
    @JvmField val pathResolver: FileStorage = this
    @JvmField val hider: Hider = Hider()

    @JvmStatic
    fun getInternalSDCard(): String = AppGlobals.getConfig()?.internalSd ?: ""

    private fun sdRoot(sdcard: Boolean): String = if (sdcard) AppGlobals.getConfig()?.externalSd ?: "" else getInternalSDCard()

    @JvmStatic
    fun getRootPath(): String = getRootPath(null, false)

    @JvmStatic
    fun getRootPath(context: Context?, sdcard: Boolean): String =
        sdRoot(sdcard) + File.separator + (AppGlobals.getConfig()?.hideDirectory ?: "") + File.separator + V2_DIR

    @JvmStatic val root: String get() = getRootPath()
    @JvmStatic fun rootDir(): String = getRootPath()
    @JvmStatic fun getRootDir(): String = getRootPath()

    /** The root on internal storage or the SD card; null when that storage is not set. */
    @JvmStatic
    fun getDirectory(context: Context?, sdcard: Boolean): String? =
        if (sdRoot(sdcard).isEmpty()) null else getRootPath(context, sdcard)

    @JvmStatic @JvmOverloads
    fun getTypePath(type: HideFile.FileType, sdcard: Boolean = false): String =
        getRootPath(null, sdcard) + File.separator + type.name

    @JvmStatic
    fun resolveDir(type: HideFile.FileType, hidden: Boolean): String = getTypePath(type, hidden)

    /** The directory of [folder] of [type] under [root]. */
    @JvmStatic
    fun buildDirPath(root: String, folder: String, type: HideFile.FileType): String =
        root + File.separator + type.name + File.separator + folder

    @JvmStatic fun getDirPath(root: String, folder: String, type: HideFile.FileType) = buildDirPath(root, folder, type)
    @JvmStatic fun getTargetDir(root: String, folder: String, type: HideFile.FileType) = buildDirPath(root, folder, type)
    @JvmStatic fun buildHideDirPath(root: String, folder: String, type: HideFile.FileType) = buildDirPath(root, folder, type)
    @JvmStatic fun buildPath(root: String, folder: String, actionType: HideFile.FileType) = buildDirPath(root, folder, actionType)
    @JvmStatic fun resolvePath(sdcard: Boolean, folder: String, type: HideFile.FileType) =
        buildDirPath(getRootPath(null, sdcard), folder, type)
    @JvmStatic fun resolveTargetPath(sdcard: Boolean, folder: String, type: HideFile.FileType) = resolvePath(sdcard, folder, type)
    fun getPath(sdcard: Boolean, folder: String, type: HideFile.FileType) = resolvePath(sdcard, folder, type)

    /** The recycle bin directory of a storage. */
    @JvmStatic @JvmOverloads
    fun getDirPath(context: Context?, sdcard: Boolean = false): String = getTypePath(HideFile.FileType.RECYCLE, sdcard)

    /** Where a file named [name] goes in [folder] of [target] (RECYCLE for the bin). */
    @JvmStatic
    fun createRecyclePath(context: Context?, type: String?, name: String, folder: String, target: HideFile.FileType): String =
        buildDirPath(getRootPath(), folder, target) + File.separator + name

    /** A stored path mapped to where its file is (a download not settled in its album yet is where it landed); a path outside the vault to its place in the vault's "Default" folder. */
    @JvmStatic
    fun resolvePath(context: Context?, path: String?): String {
        if (path.isNullOrEmpty()) return ""
        if (isStoredPath(path)) return AppGlobals.findFile(path, true)?.path ?: path
        val type = HideFile.typeOf(com.talrobex.hide.media.MediaTypes.getMediaType(path))
        return resolvePath(false, "Default", type) + File.separator + File(path).name
    }

    /** The internal and the SD-card directory of a folder path. */
    @JvmStatic
    fun getFolderPair(folderPath: String, create: Boolean): Pair<File?, File?> {
        val internal = getRootPath(null, false)
        val external = getRootPath(null, true)
        val rel = when {
            folderPath.startsWith(internal) -> folderPath.removePrefix(internal)
            isSdcardMounted() && folderPath.startsWith(external) -> folderPath.removePrefix(external)
            else -> return Pair(File(folderPath).takeIf { it.exists() || create }, null)
        }
        val first = File(internal + rel)
        val second = if (isSdcardMounted()) File(external + rel) else null
        if (create) first.mkdirs()
        return Pair(first.takeIf { it.exists() }, second?.takeIf { it.exists() })
    }

    @JvmStatic
    fun isStoredPath(path: String?): Boolean = !path.isNullOrEmpty() &&
            (path.startsWith(getRootPath(null, false)) || (isSdcardMounted() && path.startsWith(getRootPath(null, true))))

    /** The file exists and lies in the vault. */
    @JvmStatic
    fun hasFile(context: Context?, path: String?): Boolean = isStoredPath(path) && File(path!!).exists()

    @JvmStatic
    fun isIgnored(path: String?): Boolean = File(path ?: "").name.let { it.startsWith(".") || it == "fixed" }

    @JvmStatic
    fun isSdcardMounted(): Boolean = AppGlobals.getConfig()?.externalSd?.let { it.isNotEmpty() && File(it).exists() } ?: false

    /** Tells the media store that these files appeared or went away. */
    @JvmStatic
    fun onFilesChanged(context: Context, files: List<File>) {
        if (files.isEmpty()) return
        MediaScannerConnection.scanFile(context, files.map { it.absolutePath }.toTypedArray(), null, null)
    }

    @JvmStatic
    fun onFolderChanged(context: Context, path: String) = onFilesChanged(context, listOf(File(path)))

    @JvmStatic
    fun getDisplayName(dirPath: String?): String = File(dirPath ?: "").name

    @JvmStatic @JvmOverloads
    fun getFiles(type: HideFile.FileType, folder: String? = null, newestFirst: Boolean = true): List<HideFile> =
        AppGlobals.listFiles(type, folder, newestFirst)

    @JvmStatic
    fun getFiles(type: HideFile.FileType, newestFirst: Boolean): List<HideFile> = getFiles(type, null, newestFirst)

    @JvmStatic
    fun getRecycleFiles(newestFirst: Boolean): List<HideFile> = AppGlobals.listFiles(HideFile.FileType.RECYCLE, null, newestFirst)

    private fun prefs() = AppGlobals.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun saveHunterPath(context: Context, path: String) = prefs().edit().putString("hunter", path).apply()

    @JvmStatic
    fun loadExternalPath(): String = prefs().getString("external", "") ?: ""

    @JvmStatic
    fun saveExternalPath(storageRoot: String, externalPath: String) =
        prefs().edit().putString("storage", storageRoot).putString("external", externalPath).apply()

    private fun typeOf(type: String?): HideFile.FileType =
        HideFile.FileType.values().firstOrNull { it.name.equals(type, true) } ?: HideFile.FileType.PHOTO

    @JvmStatic
    fun resolveStorageDir(context: Context?, type: String?, create: Boolean): String? =
        getTypePath(typeOf(type)).also { if (create) File(it).mkdirs() }

    @JvmStatic
    fun resolveExternalDir(context: Context?, type: String?, create: Boolean): String? =
        if (!isSdcardMounted()) null else getTypePath(typeOf(type), true).also { if (create) File(it).mkdirs() }

    /** Hides single files that come from outside the import screens (cloud downloads). */
    class Hider {
        /** The stored file has no record in the index. */
        fun isMissingRecord(context: Context?, path: String): Boolean =
            File(path).exists() && AppGlobals.findFile(path) == null

        /**
         * Records the cloud download about to land at [srcPath] as [name] (less the hide-file mark "psfile_" callers put on it)
         * in [folder] of [type]; returns its path there. It stays at [srcPath] until it is settled in the album (the next
         * listing, or the next download to the same spot). No import is handed to the listeners (Drive holds it already).
         */
        fun hide(context: Context?, srcPath: String, name: String, folder: String, type: HideFile.FileType): String {
            if (File(srcPath).exists()) AppGlobals.settle()
            val albumPath = File(resolvePath(false, folder, type), name.removePrefix(com.talrobex.hidemaster.util.analytics.HidePathManager.HIDE_FILE_PREFIX)).path
            AppGlobals.restoreRecord(srcPath, albumPath, type)
            return albumPath
        }
    }
}
