package com.talrobex.hide

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talrobex.hide.core.FileOperatorRegistry
import com.talrobex.hide.core.db.DatabaseProviderFactory
import com.talrobex.hide.core.done.FileActionDoneCallback
import com.talrobex.hide.database.FileOperator as RecordStore
import com.talrobex.hide.done.FileOperationDispatcher
import com.talrobex.hide.file.Folder
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.file.HideFile.FileType
import com.talrobex.hide.operator.FileOperator
import com.talrobex.hide.operator.FileOperatorWrapper
import com.talrobex.hide.repository.FileRepository
import com.talrobex.hide.repository.FileRepositoryImpl
import com.talrobex.hidemaster.ui.activity.operation.done.V1DatabaseProvider
import com.talrobex.hidemaster.work.manager.SelfiePhotoManager
import java.io.File
import java.util.concurrent.Executors

/**
 * The vault engine: the config, the index (FileDatabase) and the file operations (hide, unhide,
 * move to the recycle bin, restore, delete, move, folders). The operations work on disk and in the
 * index. It is the current operator of the engine ([FileOperatorWrapper]): each public operation goes through
 * the engine, which keeps the v1 records (V1DatabaseProvider) in step and tells the listeners
 * (the [FileActionDoneCallback] set by the application) through the dispatcher.
 */
object AppGlobals : FileOperator {
    @JvmField val instance: AppGlobals = this
    @JvmField val hideFileManager: AppContextHolder = AppContextHolder
    @JvmStatic val fileRepository: FileRepository by lazy { FileRepositoryImpl(factory) }

    private const val NOMEDIA = ".nomedia"
    private const val DEFAULT = "Default"
    private var config: HideConfig? = null
    @Volatile private var unsettled = true // records made before their file landed may wait, also from an earlier run
    private val dispatcher = FileOperationDispatcher()
    private val executor = Executors.newSingleThreadExecutor()
    private val factory by lazy { DatabaseProviderFactory(listOf(index, V1DatabaseProvider())) }
    private val engine by lazy {
        FileOperatorRegistry.register(this)
        FileOperatorWrapper(factory, dispatcher)
    }

    @JvmStatic fun getConfig(): HideConfig? = config
    fun setHideConfig(hideConfig: HideConfig) { config = hideConfig }
    fun setFileOperationListener(callback: FileActionDoneCallback?) { dispatcher.addListener(callback) }

    @JvmStatic fun context(): Context = config?.context ?: com.talrobex.framework.utils.AppContext.get()
    @JvmStatic val context: Context get() = context()

    private fun db() = FileDatabase.getDatabase(context())

    private fun insert(type: FileType, files: List<HideFile>) =
        if (type == FileType.RECYCLE) db().getRecycleDao().insertFiles(files) else db().getContentDao(type).insertFiles(files)

    private fun remove(type: FileType, files: List<HideFile>) {
        if (type == FileType.RECYCLE) db().getRecycleDao().deleteFiles(files)
        else files.forEach { db().getContentDao(type).deleteByRealPath(it.path) }
    }

    private fun tableOf(file: HideFile) = if (file.isDelete) FileType.RECYCLE else file.getFileType()

    /** Renames, or copies then deletes across storages; false when the file could not be moved. */
    private fun moveOnDisk(src: File, dst: File, keepSource: Boolean = false): Boolean {
        if (!src.exists()) return false
        dst.parentFile?.mkdirs()
        File(dst.parentFile, NOMEDIA).let { if (!it.exists()) it.createNewFile() }
        if (!keepSource && src.renameTo(dst)) return true
        return try {
            src.copyTo(dst, true)
            if (!keepSource) src.delete()
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun freePath(dir: String, name: String): File {
        var f = File(dir, name)
        var i = 1
        while (f.exists()) f = File(dir, name.substringBeforeLast('.') + "($i)" + name.removePrefix(name.substringBeforeLast('.'))).also { i++ }
        return f
    }

    private fun ensureFolder(type: FileType, name: String) {
        val dao = db().getFolderDao()
        if (dao.findFolder(type.name, name) == null) dao.insertFolders(listOf(Folder(name, type.name, System.currentTimeMillis())))
    }

    // ---- queries ----

    @JvmStatic
    fun listFiles(type: FileType, folder: String?, newestFirst: Boolean): List<HideFile> {
        if (type != FileType.RECYCLE) settle()
        val list = when {
            type == FileType.RECYCLE -> db().getRecycleDao().getAll()
            folder == null -> db().getContentDao(type).getAll()
            else -> db().getContentDao(type).getFolderFiles(folder)
        }.filter { File(it.path).exists() }
        return if (newestFirst) list.sortedByDescending { it.lastModified } else list
    }

    /** The record of a stored file, or ([byLogic]) of the file listed in its album under [path]. */
    @JvmStatic @JvmOverloads
    fun findFile(path: String, byLogic: Boolean = false): HideFile? {
        FileType.values().filter { it != FileType.RECYCLE }.forEach { t ->
            db().getContentDao(t).findByPath(path, byLogic)?.let { return it }
        }
        return if (byLogic) null else db().getRecycleDao().getAll().firstOrNull { it.path == path }
    }

    /** Moves the files recorded before they landed (cloud downloads, see [FileStorage.Hider]) from where they landed into their album. */
    @JvmStatic @Synchronized
    fun settle() {
        if (!unsettled) return
        unsettled = false
        FileType.values().filter { it != FileType.RECYCLE }.forEach { type ->
            db().getContentDao(type).getAll().filter { it.logicPath != null && it.logicPath != it.realFilePath }.forEach { f ->
                val album = File(f.logicPath!!)
                val dst = freePath(album.parent ?: return@forEach, album.name)
                if (!moveOnDisk(File(f.path), dst)) {
                    unsettled = true // not landed yet
                    return@forEach
                }
                remove(type, listOf(f))
                f.realFilePath = dst.absolutePath
                f.logicPath = dst.absolutePath
                f.size = dst.length()
                insert(type, listOf(f))
            }
        }
    }

    /** The albums of a type with their file counts and sizes; "Default" is made when there is none and it is asked. */
    @JvmStatic
    fun queryFolders(type: FileType, createDefaultIfEmpty: Boolean): List<Folder> {
        val dao = db().getFolderDao()
        File(FileStorage.getTypePath(type)).listFiles()?.filter { it.isDirectory && !FileStorage.isIgnored(it.path) }
            ?.forEach { ensureFolder(type, it.name) }
        if (createDefaultIfEmpty && dao.getFoldersByType(type.name).isEmpty()) createFolder(type, DEFAULT)
        return dao.getFoldersByType(type.name).onEach { folder ->
            val files = listFiles(type, folder.name, false)
            folder.count = files.size
            folder.size = files.sumOf { File(it.path).length() }
            folder.totalSize = folder.size
            folder.path = FileStorage.resolvePath(false, folder.name, type)
        }
    }

    @JvmStatic fun getFolders(type: FileType, createDefaultIfEmpty: Boolean) = queryFolders(type, createDefaultIfEmpty)

    @JvmStatic
    fun loadFolders(type: FileType): LiveData<List<Folder>> = MutableLiveData<List<Folder>>().also { data ->
        executor.execute { data.postValue(queryFolders(type, true)) }
    }

    @JvmStatic fun getFolderList(type: FileType) = loadFolders(type)

    @JvmStatic
    fun getFolder(type: FileType, name: String): Folder? = db().getFolderDao().findFolder(type.name, name)

    /** The newest file of a folder (given by path or name), shown as its cover. */
    @JvmStatic
    fun getCoverFile(type: FileType, folder: String): HideFile? =
        db().getContentDao(type).getLatestInFolder(File(folder).name)

    @JvmStatic
    fun getFileCount(type: FileType, folder: String): Int = listFiles(type, File(folder).name, false).size

    @JvmStatic
    fun createFolder(type: FileType, name: String): Boolean {
        val dir = File(FileStorage.resolvePath(false, name, type))
        dir.mkdirs()
        File(dir, NOMEDIA).createNewFile()
        ensureFolder(type, name)
        return dir.exists()
    }

    /** Puts back the index record of a stored file that has none, listed in its album as [logicPath] (the file goes there when it is settled). */
    @JvmStatic
    fun restoreRecord(storedPath: String, logicPath: String?, type: FileType?) {
        val t = type ?: FileType.PHOTO
        val album = logicPath ?: storedPath
        val file = HideFile.create(context(), album, File(album).parent ?: "", t)
        file.realFilePath = storedPath
        file.size = File(storedPath).length()
        if (storedPath != file.logicPath) unsettled = true
        insert(t, listOf(file))
        ensureFolder(t, file.parent ?: DEFAULT)
    }

    // ---- operations (call off the main thread); each goes through the engine ----

    @JvmStatic
    fun hideFiles(files: List<HideFile>, removeOrigin: Boolean): List<HideFile> = engine.importFile(
        files.firstOrNull()?.getFileType() ?: FileType.PHOTO, files, files.firstOrNull()?.let { File(it.path).parent } ?: "", removeOrigin) ?: emptyList()
    @JvmStatic fun unhideFiles(files: List<HideFile>, targetDir: String?): List<HideFile> = engine.unHideFile(files, targetDir, false)
    @JvmStatic fun recycleFiles(files: List<HideFile>): List<HideFile> = engine.deleteFile(files, true)
    @JvmStatic fun deleteFiles(files: List<HideFile>): List<HideFile> = engine.deleteFile(files, false)
    @JvmStatic fun restoreFiles(files: List<HideFile>): List<HideFile> = engine.restore(files)
    @JvmStatic fun moveFiles(files: List<HideFile>, targetFolder: String): List<HideFile> = engine.moveFile(files, targetFolder) ?: emptyList()
    @JvmStatic fun renameFolder(type: FileType, folderPath: String, newName: String): Boolean = engine.reNameFolder(type, folderPath, newName).first

    // ---- the operator: the work on disk and in the index ----

    override fun getId(): Int = index.id
    override fun clearRedundancyFiles(files: List<HideFile>) {}
    override fun recoverFiles(files: List<HideFile>) {}
    override fun createFolder(context: Context, fileType: FileType, folderName: String, isSdcard: Boolean) = createFolder(fileType, folderName)
    override fun deleteFile(files: List<HideFile>, moveToRecycler: Boolean) = if (moveToRecycler) recycle(files) else delete(files)
    override fun deleteRecyclerOutOfFile(context: Context, timeout: Long) {
        delete(db().getRecycleDao().getExpiredFiles(System.currentTimeMillis() - timeout))
    }

    /** Moves (or copies) each file from its originPath to its realFilePath and records it. */
    override fun importFile(fileType: FileType, files: List<HideFile>, targetFolderPath: String, removeOrigin: Boolean): List<HideFile> {
        val done = files.filter { f ->
            if (f.originPath == f.path) return@filter File(f.path).exists() // already in its folder (a finished download)
            val dst = freePath(File(f.path).parent ?: return@filter false, File(f.path).name)
            f.realFilePath = dst.absolutePath
            f.logicPath = dst.absolutePath
            moveOnDisk(File(f.originPath ?: ""), dst, !removeOrigin)
        }
        done.groupBy { it.getFileType() }.forEach { (type, list) ->
            insert(type, list)
            list.mapNotNull { it.parent }.distinct().forEach { ensureFolder(type, it) }
        }
        return done
    }

    /** Moves files out of the vault, to [targetFolderPath] or (null) back where they came from. */
    override fun unHideFile(files: List<HideFile>, targetFolderPath: String?, isFixedSelected: Boolean): List<HideFile> {
        val targetDir = targetFolderPath
        val outs = ArrayList<File>()
        val done = files.filter { f ->
            val dst = if (targetDir.isNullOrEmpty()) File(f.originPath ?: "") else File(targetDir, f.name)
            if (dst.path.isEmpty()) return@filter false
            val out = freePath(dst.parent ?: return@filter false, dst.name)
            val marked = File(out.parentFile, NOMEDIA).exists()
            moveOnDisk(File(f.path), out).also {
                if (!marked) File(out.parentFile, NOMEDIA).delete()
                if (it) {
                    remove(tableOf(f), listOf(f))
                    outs.add(out)
                }
            }
        }
        FileStorage.onFilesChanged(context(), outs)
        return done
    }

    /** Moves files into the recycle bin (RECYCLE/<album>). */
    private fun recycle(files: List<HideFile>): List<HideFile> {
        val done = files.filter { f ->
            val dst = freePath(FileStorage.resolvePath(false, f.parent ?: DEFAULT, FileType.RECYCLE), File(f.path).name)
            moveOnDisk(File(f.path), dst).also {
                if (it) {
                    remove(f.getFileType(), listOf(f))
                    f.lastFilePath = f.realFilePath
                    f.realFilePath = dst.absolutePath
                    f.isDelete = true
                    f.lastModified = System.currentTimeMillis()
                }
            }
        }
        insert(FileType.RECYCLE, done)
        return done
    }

    /** Deletes files for good (from the bin or from an album). */
    private fun delete(files: List<HideFile>): List<HideFile> {
        val done = files.filter { File(it.path).delete() || !File(it.path).exists() }
        done.groupBy { tableOf(it) }.forEach { (t, list) -> remove(t, list) }
        return done
    }

    /** Puts recycled files back into their album. */
    override fun restore(files: List<HideFile>): List<HideFile> {
        val done = files.filter { f ->
            val back = f.lastFilePath ?: FileStorage.resolvePath(false, f.parent ?: DEFAULT, f.getFileType()) + File.separator + f.name
            val dst = freePath(File(back).parent ?: return@filter false, File(back).name)
            moveOnDisk(File(f.path), dst).also {
                if (it) {
                    remove(FileType.RECYCLE, listOf(f))
                    f.realFilePath = dst.absolutePath
                    f.logicPath = dst.absolutePath
                    f.isDelete = false
                    f.parent = dst.parentFile?.name
                    insert(f.getFileType(), listOf(f))
                    ensureFolder(f.getFileType(), f.parent!!)
                }
            }
        }
        return done
    }

    /** Moves files to another album, given by its name or its directory. */
    override fun moveFile(files: List<HideFile>, targetFolder: String): List<HideFile> {
        val done = files.filter { f ->
            val dir = if (targetFolder.contains(File.separator)) targetFolder else FileStorage.resolvePath(false, targetFolder, f.getFileType())
            if (File(f.path).parent == dir) return@filter false
            val dst = freePath(dir, File(f.path).name)
            moveOnDisk(File(f.path), dst).also {
                if (it) {
                    remove(f.getFileType(), listOf(f))
                    val last = f.realFilePath
                    f.lastFilePath = null
                    f.realFilePath = dst.absolutePath
                    f.logicPath = dst.absolutePath
                    f.parent = dst.parentFile?.name
                    insert(f.getFileType(), listOf(f))
                    ensureFolder(f.getFileType(), f.parent!!)
                    f.lastFilePath = last // handed over, not kept: where the cloud record has it
                }
            }
        }
        return done
    }

    /** Renames an album on disk and in the index; gives each file's old path with its new file. */
    override fun reNameFolder(type: FileType, folderPath: String, newName: String): Pair<Boolean, Map<String, File>> {
        val old = File(folderPath)
        val dest = File(old.parentFile, newName)
        val moved = old.listFiles()?.filter { it.isFile }?.associate { it.path to File(dest, it.name) } ?: emptyMap()
        if (dest.exists() || !(old.renameTo(dest) || (!old.exists() && dest.mkdirs()))) return Pair(false, moved)
        val files = db().getContentDao(type).getFolderFiles(old.name)
        remove(type, files)
        files.forEach {
            it.realFilePath = File(dest, File(it.path).name).absolutePath
            it.logicPath = it.realFilePath
            it.parent = newName
        }
        insert(type, files)
        db().getFolderDao().findFolder(type.name, old.name)?.let { db().getFolderDao().deleteFolders(listOf(it)) }
        ensureFolder(type, newName)
        return Pair(true, moved)
    }

    /** Moves every file of an album to the recycle bin (files with only a v1 record to its "Default" folder) and removes the album. */
    override fun deleteAlbum(file: String, fileType: FileType): Pair<Boolean, Map<String, File>?> {
        val name = File(file).name
        val files = listFiles(fileType, name, false)
        val paths = files.map { it.path }
        val ok = recycle(files).size == files.size
        val moved = HashMap<String, File>()
        paths.zip(files).filter { it.second.isDelete }.forEach { moved[it.first] = File(it.second.path) }
        File(file).listFiles()?.filter { it.isFile && !FileStorage.isIgnored(it.path) }?.forEach { f ->
            File(FileStorage.createRecyclePath(context(), fileType.name, f.name, DEFAULT, FileType.RECYCLE)).let { if (moveOnDisk(f, it)) moved[f.path] = it }
        }
        File(file).listFiles()?.filter { it.name.startsWith(".") }?.forEach { it.delete() }
        File(file).delete()
        db().getFolderDao().findFolder(fileType.name, name)?.let { db().getFolderDao().deleteFolders(listOf(it)) }
        return Pair(ok, moved)
    }

    /** The v2 records (FileDatabase) as the engine's record store of this operator; the operations above write them. */
    private val index = object : RecordStore {
        override val id = 1
        private fun recorded(files: Map<String, File>?) = files?.values?.mapNotNull { AppGlobals.findFile(it.path) }
        override fun countFiles(context: Context, fileType: FileType) = AppContextHolder.getHiddenFileCount(fileType, true)
        override fun filterFiles(context: Context, fileType: FileType, folderPath: String, relativePathMap: Map<String, File>?) = recorded(relativePathMap)
        /** The renamed album's records, each handed its old path (as a move hands it over). */
        override fun mergeFiles(context: Context, fileType: FileType, textToFileMap: Map<String, File>, targetFolderPath: String, targetFolderName: String) =
            textToFileMap.mapNotNull { (old, new) -> AppGlobals.findFile(new.path)?.also { it.lastFilePath = old } }
        override fun listFilesByType(context: Context, fileType: FileType) = listFiles(fileType, null, false)
        override fun listFolders(context: Context, fileType: FileType, includeRoot: Boolean) = queryFolders(fileType, includeRoot)
        override fun listFilesInFolder(context: Context, fileType: FileType, folderPath: String) = listFiles(fileType, File(folderPath).name, false)
        override fun findFile(context: Context, type: FileType, path: String) = getCoverFile(type, path)
        override fun listAllFiles(context: Context) = FileType.values().flatMap { listFiles(it, null, false) }
        override fun countHidden(context: Context) = listAllFiles(context).size
        override fun countFilesIn(context: Context, fileType: FileType, folderPath: String) = getFileCount(fileType, folderPath)
        /** Whether the imported files have their records (importFile wrote them). */
        override fun copyFiles(context: Context, files: List<HideFile>, targetFolderPath: String) = files.all { findFile(it.path) != null }
        /** Whether the album has its record (createFolder wrote it). */
        override fun hideFolder(context: Context, fileType: FileType, folderPath: String, hide: Boolean) = getFolder(fileType, File(folderPath).name) != null
        // The operations above write these records in the same step as they move each file (unHideFile, recycle/delete,
        // restore, moveFile, deleteRecyclerOutOfFile), so the engine's calls that follow them find nothing left to write;
        // releaseFiles and clearDeletedRecords serve clearRedundancyFiles and recoverFiles, which nothing calls.
        override fun hideFiles(context: Context, files: List<HideFile>) {}
        override fun moveFiles(context: Context, files: List<HideFile>, moveTo: String) {}
        override fun deleteFiles(context: Context, files: List<HideFile>, deleteFile: Boolean) {}
        override fun releaseFiles(files: List<HideFile>) {}
        override fun restoreFiles(context: Context, files: List<HideFile>) {}
        override fun removeExpired(context: Context, days: Long) {}
        override fun clearDeletedRecords(files: List<HideFile>) {}
    }

    /** The album helpers called on the holder (also reached as hideFileManager). */
    object AppContextHolder {
        @JvmStatic fun getFolderFileCount(type: FileType, name: String): Int = getFileCount(type, name)
        @JvmStatic fun findFolder(type: FileType, name: String): Folder? = getFolder(type, name)
        @JvmStatic fun getFolder(type: FileType, name: String): Folder? = AppGlobals.getFolder(type, name)
        @JvmStatic fun getFolders(type: FileType, createDefaultIfEmpty: Boolean) = queryFolders(type, createDefaultIfEmpty)
        @JvmStatic fun getFiles(type: FileType, folder: String, newestFirst: Boolean) = listFiles(type, folder, newestFirst)
        /** The record of a file already stored at [path] (its folder is the parent directory). */
        @JvmStatic fun createHideFile(type: FileType, path: String): HideFile = HideFile.create(context(), path, File(path).parent ?: "", type)
        @JvmStatic fun hideFiles(files: List<HideFile>, removeOrigin: Boolean): List<HideFile> = AppGlobals.hideFiles(files, removeOrigin)

        /** Moves every file of the albums to the recycle bin and removes the albums. */
        @JvmStatic
        fun moveFoldersToRecycleBin(paths: List<String>, type: FileType): LiveData<Boolean> =
            MutableLiveData<Boolean>().also { data ->
                executor.execute {
                    var ok = true
                    paths.forEach { ok = engine.deleteAlbum(it, type).first && ok }
                    data.postValue(ok)
                }
            }

        /** Empties the recycle bin of what was put there before [time]. */
        @JvmStatic
        fun deleteRecordsBefore(time: Long) = executor.execute { deleteFiles(db().getRecycleDao().getExpiredFiles(time)) }

        /** The number of intruder selfies (existing files only when [onlyFiles]). */
        @JvmStatic
        fun getIntruderCount(onlyFiles: Boolean): Int =
            SelfiePhotoManager.getInstance().photos.count { !onlyFiles || File(it.filePath ?: "").exists() }

        @JvmStatic
        fun getHiddenFileCount(type: FileType, existingOnly: Boolean): Int =
            if (existingOnly) listFiles(type, null, false).size else db().getContentDao(type).countAll()
    }
}
