/*
 * Serves hidden files tracked by v1 FileHideInfo records. It finds them by scanning type and
 * recycler folders on internal storage and, when the SD card is mounted and FileDeleter is not
 * enabled, on the SD card too. A file on disk is kept only if a v1 record's CurrentFilePath equals
 * its absolute path, and that record is turned into a HideFile. Operations that change files write
 * HideFile lists to the v2 FileDatabase inside runInTransaction with one of the private Runnable
 * tasks. They also remove the matching v1 records by id and through ExternalDbManager's
 * deleteByPath. onV2FolderChanged then refreshes the affected v2 folder row.
 */
package com.talrobex.hidemaster.ui.activity.operation.done

import android.content.Context
import com.talrobex.framework.utils.FileUtils
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hide.FileDatabase
import com.talrobex.hide.FileStorage
import com.talrobex.hide.HideFileActions
import com.talrobex.hide.database.FileOperator
import com.talrobex.hide.file.Folder
import com.talrobex.hide.file.HideFile
import app.hide.model.FileHideInfo
import app.db.ExternalDbManager
import com.talrobex.hidemaster.gen.FileHideInfoDao
import com.talrobex.hidemaster.util.album.AlbumManager
import java.io.File

/**
 * 基于 v1 数据库记录的文件提供者，文件操作时会将对应的 v1 记录迁移到 v2 数据库并删除
 */
class V1DatabaseProvider : FileOperator {

    /**
     * Shared by the provider's operations and by RestoreTask, which calls onV2FolderChanged from
     * inside its own transaction.
     */
    companion object {

        /**
         * Tag passed to LogUtils.writeDebugLog for every migration log line in this class.
         */
        private const val TAG = "FileManager"

        /**
         * Recomputes a v2 folder's statistics after files were added to it or taken from it. When
         * isAdd is true it also stamps lastOpenTime. The work runs as one transaction, so the file
         * sum and the folder write see the same state.
         */
        fun onV2FolderChanged(
            context: Context,
            fileType: HideFile.FileType,
            folderName: String?,
            isAdd: Boolean
        ) {
            // Null or empty names are ignored; for example, restored files whose folderName is
            // null produce no folder row.
            if (folderName.isNullOrEmpty()) {
                return
            }

            val database = FileDatabase.getDatabase(context)

            database.runInTransaction(FolderStatsUpdater(database, fileType, folderName, isAdd))
        }

        /**
         * Performs the stats update inside the transaction started by onV2FolderChanged.
         */
        private class FolderStatsUpdater(
            private val database: FileDatabase,
            private val fileType: HideFile.FileType,
            private val folderName: String,
            private val isAdd: Boolean
        ) : Runnable {
            override fun run() {
                val fileDao = database.getContentDao(fileType)
                val files = fileDao.getFolderFiles(folderName)
                // totalSize is the sum of the sizes of every v2 file row in the folder. For
                // example, rows of 100 and 250 bytes give 350, and an empty folder gives 0.
                var size = 0L

                for (hideFile in files) {
                    size += hideFile.size
                }

                val folderDao = database.getFolderDao()

                // The folder is looked up by type name and folder name. When it is missing, a new
                // row is built with the current time.
                var folder = folderDao.findFolder(fileType.name, folderName)

                if (folder == null) {
                    folder = Folder(folderName, fileType.name, System.currentTimeMillis())
                }

                folder.totalSize = size
                folder.updateTime = System.currentTimeMillis()

                if (isAdd) {
                    folder.lastOpenTime = System.currentTimeMillis()
                }

                // The row is written back through replaceFolders whether it was found or newly
                // built.
                folderDao.replaceFolders(listOf(folder))
            }
        }
    }

    /**
     * Returns the subdirectories of the type's internal folder plus, when the SD card is mounted
     * and FileDeleter is not enabled, those of the SD-card type folder. Plain files and missing
     * roots are dropped. Internal entries come first, which listFolders relies on when it keeps
     * the first of two same-named folders.
     */
    private fun retrieveSubFolders(
        context: Context,
        fileType: HideFile.FileType
    ): List<File> {
        val folders = mutableListOf<File>()

        retrieveFiles(FileStorage.getTypePath(fileType))?.let {
            folders.addAll(it)
        }

        if (FileStorage.isSdcardMounted() && !HideFileActions.FileDeleter.isEnabled(context)) {
            retrieveFiles(FileStorage.getTypePath(fileType, true))?.let {
                folders.addAll(it)
            }
        }

        return folders.filter { it.isDirectory }
    }

    /**
     * Works like retrieveSubFolders but on the root path, giving the recycler subdirectories
     * scanned by countHidden, listAllFiles and removeExpired.
     */
    private fun retrieveRecyclerFolder(context: Context): List<File> {
        val folders = mutableListOf<File>()

        retrieveFiles(FileStorage.getRootPath(context, false))?.let {
            folders.addAll(it)
        }

        if (FileStorage.isSdcardMounted() && !HideFileActions.FileDeleter.isEnabled(context)) {
            retrieveFiles(FileStorage.getRootPath(context, true))?.let { folders.addAll(it) }
        }

        return folders.filter { it.isDirectory }
    }

    /**
     * Builds the candidate paths for one album name without checking that they exist. A missing
     * folder later lists as null and adds no files in convertFileToHideFile.
     */
    private fun retrieveFolder(
        context: Context,
        fileType: HideFile.FileType,
        folderName: String
    ): List<File> {
        val folders = mutableListOf<File>()

        val containerPath = FileStorage.getTypePath(fileType)

        if (!containerPath.isNullOrEmpty()) {
            File(containerPath, folderName).let { folders.add(it) }
        }

        if (FileStorage.isSdcardMounted() && !HideFileActions.FileDeleter.isEnabled(context)) {
            val externalPath = FileStorage.getTypePath(fileType, true)

            if (!externalPath.isNullOrEmpty()) {
                File(externalPath, folderName).let { folders.add(it) }
            }
        }

        return folders
    }

    /**
     * Identifies this operator as 0 to FileOperator callers.
     */
    override val id: Int
        get() = 0

    /**
     * 相册删除时，将相册内文件的 v1 记录删除，并作为回收站文件导入 v2 数据库
     */
    override fun filterFiles(
        context: Context,
        fileType: HideFile.FileType,
        folderPath: String,
        moveFiles: Map<String, File>?
    ): List<HideFile>? {
        // Without a move map there is nothing to migrate, so null is returned rather than an empty
        // list.
        if (moveFiles == null) {
            return null
        }

        val filteredFiles = mutableListOf<HideFile>()
        val containedHideInfos = mutableListOf<FileHideInfo>()

        // Each key is a file's v1 path and each value the File it now lives at. map is used only
        // for its side effects on the two lists.
        moveFiles.map {
            val file = File(it.key)

            // All records for the path are kept for id-based deletion later, but only the first
            // one supplies the HideFile fields.
            val hideInfos = findFileHideInfoByPath(file.absolutePath)?.also { containedHideInfos.addAll(it) }
            val hideInfo = hideInfos?.firstOrNull()

            // deleteByPath on the ExternalDbManager database runs for every entry, whether or not
            // a v1 record was found.
            ExternalDbManager.getInstance().getDatabase().deleteByPath(file.absolutePath)

            if (hideInfo != null) {
                HideFile().also { hideFile ->
                    hideFile.deleteFilePath = file.absolutePath
                    // deleteFilePath keeps the old v1 path while currentPath points at the file's
                    // new location.
                    hideFile.currentPath = it.value.absolutePath
                    hideFile.recycled = true
                    hideFile.mimeType = hideInfo.dataMimeType
                    hideFile.type = fileType.name
                    // The recycle path is built with folder name Default and type RECYCLE,
                    // regardless of the album the file came from.
                    hideFile.filePath = FileStorage.createRecyclePath(
                            context,
                            hideFile.type,
                            file.name,
                            "Default",
                            HideFile.FileType.RECYCLE
                    )
                    hideFile.folderName = file.parentFile?.name
                    hideFile.originalPath = hideInfo.originalFilePath
                    hideFile.updateTime = System.currentTimeMillis()
                    // The display name joins the stored name and suffix with nothing between them;
                    // for example, a and .jpg give a.jpg.
                    hideFile.fileName = hideInfo.fileName + hideInfo.fileSuffix
                    hideFile.size = hideInfo.size

                    filteredFiles.add(hideFile)
                }
            } else {
                null
            }
        }

        val ids = mutableListOf<Long>()

        // Records without an id are skipped, and the rest are removed in a single deleteByKeyInTx
        // call.
        containedHideInfos.forEach { it.id?.let { id -> ids.add(id) } }

        AlbumManager.moveFilesRunnable.getDatabase().deleteByKeyInTx(ids)

        val database = FileDatabase.getDatabase(context)

        // The prepared files go into the v2 recycle table in one transaction. Files with no v1
        // record are neither imported nor returned.
        database.runInTransaction(AlbumImportTask(database, filteredFiles, fileType, folderPath))
        LogUtils.writeDebugLog(
                TAG,
                "V1 delete album and import record to v2 database. fileType=${fileType.name}, album=${File(
                    folderPath
                ).name}"
        )
        return filteredFiles
    }

    /**
     * Counts recycler files that have a v1 record. Each valid file in each recycler subfolder is
     * looked up by its absolute path and counted at most once, even when several records match.
     * For example, 5 files of which 3 have records give 3.
     */
    override fun countHidden(context: Context): Int {
        val folders = retrieveRecyclerFolder(context)
        val hideFiles = mutableListOf<File>()

        folders.forEach { file ->
            val childFiles = file.listFiles()?.toMutableList()?.filter { isValidFile(it) }
                ?: listOf<File>()
            hideFiles.addAll(childFiles)
        }

        val hideInfos = mutableListOf<FileHideInfo>()

        hideFiles.forEach { hideFile ->
            val infos = AlbumManager.moveFilesRunnable.getDatabase().queryBuilder()
                .where(FileHideInfoDao.Properties.CurrentFilePath.eq(hideFile.absolutePath)).list()

            infos?.firstOrNull()?.let { hideInfo ->
                hideInfos.add(hideInfo)
            }
        }

        return hideInfos.size
    }

    /**
     * Lists the direct children of root. It returns null when root is null, empty or missing, or
     * when listFiles returns null, as it does for a path that is not a directory.
     */
    private fun retrieveFiles(root: String?): List<File>? {
        if (root.isNullOrEmpty()) {
            return null
        }

        val imageFolder = File(root)

        if (!imageFolder.exists()) {
            return null
        }

        val files = imageFolder.listFiles()

        return files?.toMutableList()
    }

    /**
     * Gathers HideFiles from the named album folder on internal storage and, where allowed, on the
     * SD card, with internal results first.
     */
    override fun listFilesInFolder(
        context: Context,
        fileType: HideFile.FileType,
        folderName: String
    ): List<HideFile> {
        val folders = retrieveFolder(context, fileType, folderName)

        val files = convertFileToHideFile(folders)

        return files
    }

    /**
     * Lists every recorded file in every album folder of the type.
     */
    override fun listFilesByType(context: Context, fileType: HideFile.FileType): List<HideFile> {
        val files = retrieveSubFolders(context, fileType)

        val list = convertFileToHideFile(files)

        return list
    }

    /**
     * Moves files into targetFolderName. Each entry maps a v1 path to the file's new location. The
     * v1 records become non-recycled HideFiles with a path under the target folder, are inserted
     * into the v2 content table of the type, and are then removed from v1.
     */
    override fun mergeFiles(
        context: Context,
        fileType: HideFile.FileType,
        files: Map<String, File>,
        oldFolderPath: String,
        targetFolderName: String
    ): List<HideFile>? {
        val hideFiles = mutableListOf<HideFile>()
        val hideInfos = mutableListOf<FileHideInfo>()

        files.map {
            val file = File(it.key)
            val infos = findFileHideInfoByPath(file.absolutePath)
            val hideInfo = infos?.also { hideInfos.addAll(it) }?.firstOrNull()

            // Here the ExternalDbManager path entry is removed only when the query returned a
            // list, which may still be empty.
            if (infos != null) {
                ExternalDbManager.getInstance().getDatabase().deleteByPath(file.absolutePath)
            }

            if (hideInfo != null) {
                HideFile().also { hideFile ->
                    hideFile.deleteFilePath = file.absolutePath
                    hideFile.currentPath = it.value.absolutePath
                    hideFile.recycled = false
                    hideFile.mimeType = hideInfo.dataMimeType
                    hideFile.type = fileType.name
                    // The new filePath comes from createRecyclePath with the target folder and the
                    // real file type, unlike the Default folder and RECYCLE type used in
                    // filterFiles.
                    hideFile.filePath = FileStorage.createRecyclePath(
                            context, hideFile.type, file.name, targetFolderName, fileType
                    )
                    hideFile.folderName = targetFolderName
                    hideFile.originalPath = hideInfo.originalFilePath
                    hideFile.updateTime = System.currentTimeMillis()
                    hideFile.fileName = hideInfo.fileName + hideInfo.fileSuffix
                    hideFile.size = hideInfo.size

                    hideFiles.add(hideFile)
                }
            } else {
                null
            }
        }

        val ids = mutableListOf<Long>()

        hideInfos.forEach { it.id?.let { id -> ids.add(id) } }

        AlbumManager.moveFilesRunnable.getDatabase().deleteByKeyInTx(ids)

        val database = FileDatabase.getDatabase(context)

        database.runInTransaction(RenameFolderTask(database, fileType, hideFiles, oldFolderPath, targetFolderName))
        LogUtils.writeDebugLog(
                TAG,
                "V1 rename folder and import record to v2 database, fileType=${fileType.name}, originFolder=${File(
                    oldFolderPath
                ).name}, targetFolder=$targetFolderName, move count=${hideFiles.size}"
        )

        // Folder stats are refreshed only when at least one file was migrated, in a transaction
        // separate from RenameFolderTask's.
        if (hideFiles.isNotEmpty()) {
            onV2FolderChanged(context, fileType, targetFolderName, true)
        }

        return hideFiles
    }

    /**
     * When moveToRecycler is true, the given files are first inserted into the v2 recycle table.
     * In both cases their v1 records are then found by filePath and removed, so when it is false
     * nothing is written to v2.
     */
    override fun deleteFiles(context: Context, deleteFiles: List<HideFile>, moveToRecycler: Boolean) {
        if (moveToRecycler) {
            val database = FileDatabase.getDatabase(context)

            database.runInTransaction(DeleteImportTask(database, deleteFiles))
            LogUtils.writeDebugLog(
                    TAG, "V1 delete file and import record to database v2, count = ${deleteFiles.size}"
            )
        }

        val ids = mutableListOf<Long>()

        for (file in deleteFiles) {
            val infos = findFileHideInfoByPath(file.filePath)
            // Records without an id are skipped, and a null query result adds nothing.
            ids.addAll(infos?.mapNotNull { it.id } ?: listOf<Long>())
            ExternalDbManager.getInstance().getDatabase().deleteByPath(file.filePath)
        }

        AlbumManager.moveFilesRunnable.getDatabase().deleteByKeyInTx(ids)
    }

    /**
     * Drops the v1 records of files leaving this provider without writing anything to v2. The log
     * reports the number of files passed in, not the number of records removed.
     */
    override fun hideFiles(context: Context, files: List<HideFile>) {
        val ids = mutableListOf<Long>()

        files.forEach { hideFile ->
            findFileHideInfoByPath(hideFile.filePath)?.let {
                val fileIds = it.mapNotNull { it.id }

                ids.addAll(fileIds)
            }

            ExternalDbManager.getInstance().getDatabase().deleteByPath(hideFile.filePath)
        }

        LogUtils.writeDebugLog(
                TAG, "v1 database file export, remove file count=${files.size}"
        )

        AlbumManager.moveFilesRunnable.getDatabase().deleteByKeyInTx(ids)
    }

    /**
     * Lists recorded files in recycler folders with inRecycler set, so createHideFile carries over
     * each record's deleteFilePath.
     */
    override fun listAllFiles(context: Context): List<HideFile> {
        return convertFileToHideFile(retrieveRecyclerFolder(context), true)
    }

    /**
     * Deletes recycled files whose v1 record is older than timeout milliseconds, removing both the
     * file at the record's currentFilePath and the record itself. With a timeout of 1000, a record
     * updated 1500 ms ago is removed, while one updated exactly 1000 ms ago stays because the test
     * is strictly greater. Files with no record are left alone.
     */
    override fun removeExpired(context: Context, timeout: Long) {
        val folders = retrieveRecyclerFolder(context)

        folders.forEach { folder ->
            retrieveFiles(folder.absolutePath)?.let {
                it.filter { isValidFile(it) }.forEach {
                    val fileHideInfo = AlbumManager.moveFilesRunnable.getDatabase().queryBuilder()
                        .where(FileHideInfoDao.Properties.CurrentFilePath.eq(it.absolutePath)).list()
                        ?.firstOrNull()

                    if (fileHideInfo != null) {
                        if (System.currentTimeMillis() - fileHideInfo.updateTime > timeout) {
                            File(fileHideInfo.currentFilePath).delete()
                            AlbumManager.moveFilesRunnable.getDatabase()
                                    .delete(fileHideInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same counting as countHidden, but over the album folders of one type.
     */
    override fun countFiles(context: Context, fileType: HideFile.FileType): Int {
        val folders = retrieveSubFolders(context, fileType)
        val hideFiles = mutableListOf<File>()

        folders.forEach { file ->
            val childFiles = file.listFiles()?.toMutableList()?.filter { isValidFile(it) }
                ?: listOf<File>()
            hideFiles.addAll(childFiles)
        }

        val hideInfos = mutableListOf<FileHideInfo>()

        hideFiles.forEach { hideFile ->
            val infos = AlbumManager.moveFilesRunnable.getDatabase().queryBuilder()
                .where(FileHideInfoDao.Properties.CurrentFilePath.eq(hideFile.absolutePath)).list()

            infos?.firstOrNull()?.let { hideInfo ->
                hideInfos.add(hideInfo)
            }
        }

        return hideInfos.size
    }

    /**
     * Builds one Folder per distinct album name from the first directory found. That is the
     * internal one when both storages hold the name; for example, internal Trip and SD Trip yield
     * a single Folder from internal Trip.
     */
    override fun listFolders(context: Context, fileType: HideFile.FileType, createDefaultIfEmpty: Boolean): List<Folder> {
        val folders = retrieveSubFolders(context, fileType)
        val files = mutableSetOf<String>()
        val distinctFolders = mutableListOf<File>()

        // 同名文件夹（内置存储与 SD 卡）只保留一个
        folders.forEach {
            if (files.add(it.name)) {
                distinctFolders.add(it)
            }
        }

        // totalSize sums length() over every direct child without the isValidFile filter, giving 0
        // when listFiles returns null.
        return distinctFolders.map {
            Folder(
                it.name,
                fileType.name,
                FileUtils.getSize(it.absolutePath),
                it.lastModified(),
                totalSize = it.listFiles()?.sumOf { it.length() } ?: 0L
            )
        }
    }

    /**
     * Restores files into the v2 content tables grouped by the name from getFileType, refreshing
     * each touched folder inside RestoreTask, and then removes their v1 records.
     */
    override fun restoreFiles(context: Context, files: List<HideFile>) {
        val groupedFiles = HashMap<String, List<HideFile>>()

        // The grouping is copied into a HashMap because RestoreTask takes that type.
        groupedFiles.putAll(files.groupBy { it.getFileType().name })

        val database = FileDatabase.getDatabase(context)

        database.runInTransaction(RestoreTask(database, groupedFiles, context, files))
        LogUtils.writeDebugLog(
                TAG, "v1 database file restore, remove file count=${files.size}"
        )

        val ids = mutableListOf<Long>()

        files.forEach { removeFile ->

            findFileHideInfoByPath(removeFile.filePath)?.also {
                val fileIds = it.mapNotNull { it.id }

                ids.addAll(fileIds)
            }

            ExternalDbManager.getInstance().getDatabase().deleteByPath(removeFile.filePath)
        }

        AlbumManager.moveFilesRunnable.getDatabase().deleteByKeyInTx(ids)
    }

    /**
     * Picks the most recently modified valid file across the two folders of the pair returned by
     * getFolderPair. It returns that file as a HideFile if a v1 record matches its path, and null
     * otherwise. For example, a newest file modified at 200 in one folder and 300 in the other
     * gives the second.
     */
    override fun findFile(context: Context, fileType: HideFile.FileType, folderPath: String): HideFile? {
        val folderPair = FileStorage.getFolderPair(folderPath, false)

        val availableFiles = mutableListOf<File>()

        folderPair.first?.let { folder ->
            val file = retrieveFiles(folder.absolutePath)
                ?.filter { isValidFile(it) }
                ?.maxByOrNull { it.lastModified() }

            file?.let { availableFiles.add(file) }
        }

        folderPair.second?.let { folder ->
            val file = retrieveFiles(folder.absolutePath)
                ?.filter { isValidFile(it) }
                ?.maxByOrNull { it.lastModified() }

            file?.let { availableFiles.add(file) }
        }

        val file = availableFiles.maxByOrNull { it.lastModified() }

        return file?.let { file ->
            findFileHideInfoByPath(file.absolutePath)?.let { infos ->
                infos.firstOrNull()?.let { createHideFile(it, file, false) }
            }
        }
    }

    /**
     * Each type group is inserted into its v2 content table in its own transaction, and that
     * group's v1 records are removed right after. An exception in a later group therefore leaves
     * earlier groups already migrated.
     */
    override fun moveFiles(
        context: Context,
        moveFiles: List<HideFile>,
        targetFolderName: String
    ) {
        // Each type string must match a HideFile.FileType constant name, or valueOf throws
        // IllegalArgumentException.
        val groupedFiles = moveFiles.groupBy { it.getFileType().name }

        groupedFiles.entries.forEach { entry ->
            val database = FileDatabase.getDatabase(context)

            database.runInTransaction(FileMoveTask(database, entry))

            val fileIds = mutableListOf<Long>()

            for (hideFile in entry.value) {
                findFileHideInfoByPath(hideFile.filePath)?.also { infos ->
                    fileIds.addAll(infos.mapNotNull { it.id })
                }
                ExternalDbManager.getInstance().getDatabase().deleteByPath(hideFile.filePath)
            }

            AlbumManager.moveFilesRunnable.getDatabase().deleteByKeyInTx(fileIds)
        }

        LogUtils.writeDebugLog(
                TAG,
                "V1 move file and import record to v2 database, fileType=${moveFiles.firstOrNull()?.type}, targetFolder=${targetFolderName}, move count=${moveFiles.size}"
        )

        // Folder stats are refreshed once, under the type of the first file, and an empty list
        // refreshes nothing.
        moveFiles.firstOrNull()
                ?.let { onV2FolderChanged(context, moveFiles[0].getFileType(), targetFolderName, true) }
    }

    /**
     * For each folder, keeps valid files that have a v1 record with a matching CurrentFilePath and
     * converts the first such record. Folders that cannot be listed add nothing. Output follows
     * folder order, then the unsorted listFiles order within each folder.
     */
    private fun convertFileToHideFile(folders: List<File>, inRecycler: Boolean = false): List<HideFile> {
        val hideFiles = mutableListOf<HideFile>()

        folders.forEach {
            val allFiles = it.listFiles()
            val currentFiles = mutableListOf<File>()

            allFiles?.toMutableList()?.filter { isValidFile(it) }?.let { currentFiles.addAll(it) }

            val distinctFiles = mutableListOf<HideFile>()

            for (currentFile in currentFiles) {
                val fileHideInfo =
                    AlbumManager.moveFilesRunnable.getDatabase().queryBuilder()
                        .where(FileHideInfoDao.Properties.CurrentFilePath.eq(currentFile.absolutePath)).list()
                        ?.firstOrNull()?.let { fileHideInfo ->
                            createHideFile(fileHideInfo, currentFile, inRecycler)
                        }

                if (fileHideInfo != null) {
                    distinctFiles.add(fileHideInfo)
                }
            }

            hideFiles.addAll(distinctFiles)
        }

        return hideFiles
    }

    override fun copyFiles(
        context: Context, importFiles: List<HideFile>, targetFolderPath: String
    ): Boolean {
        return true
    }

    override fun countFilesIn(
        context: Context,
        fileType: HideFile.FileType,
        folderName: String
    ): Int {
        return 0
    }

    override fun releaseFiles(files: List<HideFile>) {

    }

    override fun clearDeletedRecords(files: List<HideFile>) {

    }

    override fun hideFolder(context: Context, fileType: HideFile.FileType, folderName: String, isSdcard: Boolean): Boolean {
        return true
    }

    /**
     * Only regular files count, and names starting with pstemp_ are left out of every scan that
     * calls this check.
     */
    private fun isValidFile(file: File): Boolean {
        return file.isFile && !file.name.startsWith("pstemp_")
    }

    /**
     * Returns every v1 record whose CurrentFilePath equals filePath. Callers use the first record
     * for data and all ids for deletion.
     */
    private fun findFileHideInfoByPath(filePath: String?): List<FileHideInfo>? {
        return AlbumManager.moveFilesRunnable.getDatabase().queryBuilder()
            .where(FileHideInfoDao.Properties.CurrentFilePath.eq(filePath)).build().list()
    }

    /**
     * recycled is false even for recycler files. inRecycler only decides whether deleteFilePath is
     * carried over, with a null value becoming an empty string. type is derived from the mime type
     * through HideFile.typeOf, not from the folder scanned.
     */
    private fun createHideFile(hideInfo: FileHideInfo, file: File, inRecycler: Boolean): HideFile =
        HideFile().apply {
            filePath = file.absolutePath
            this.recycled = false
            currentPath = file.absolutePath
            folderName = file.parentFile?.name
            originalPath = hideInfo.originalFilePath
            deleteFilePath = if (inRecycler) hideInfo.deleteFilePath ?: "" else ""
            mimeType = hideInfo.dataMimeType
            type = HideFile.typeOf(mimeType).name
            updateTime = hideInfo.updateTime
            fileName = hideInfo.fileName + hideInfo.fileSuffix
            size = hideInfo.size
        }

    /**
     * Inserts one type group into the matching v2 content table.
     */
    private class FileMoveTask(
        private val database: FileDatabase,
        private val entry: Map.Entry<String, List<HideFile>>
    ) :
        Runnable {
        override fun run() {
            // entry.key must be a HideFile.FileType name.
            database.getContentDao(HideFile.FileType.valueOf(entry.key)).insertFiles(entry.value)
        }
    }

    /**
     * Inserts the files prepared by filterFiles into the v2 recycle table.
     */
    private class AlbumImportTask(
        private val database: FileDatabase,
        private val list: List<HideFile>,
        private val fileType: HideFile.FileType,
        private val folderPath: String
    ) : Runnable {
        override fun run() {
            database.getRecycleDao().insertFiles(list)
        }
    }

    /**
     * Inserts each type group into its content table, then refreshes the v2 folder row for every
     * folderName in that group.
     */
    private class RestoreTask(
        private val database: FileDatabase,
        private val map: HashMap<String, List<HideFile>>,
        private val context: Context,
        private val files: List<HideFile>
    ) :
        Runnable {

        override fun run() {
            map.entries.forEach {
                // A key that is not a HideFile.FileType name throws IllegalArgumentException and
                // aborts the transaction.
                val fileType = HideFile.FileType.valueOf(it.key)
                database.getContentDao(fileType).insertFiles(it.value)
                // groupBy gives one onV2FolderChanged call per folder name; for example, three
                // files in A and one in B make two calls.
                it.value.groupBy { it.folderName }.forEach {
                    onV2FolderChanged(context, fileType, it.key, true)
                }
            }
        }
    }

    /**
     * Inserts the files into the v2 recycle table as given; deleteFiles uses it when
     * moveToRecycler is set.
     */
    private class DeleteImportTask(
        private val database: FileDatabase,
        private val files: List<HideFile>
    ) :
        Runnable {
        override fun run() {
            database.getRecycleDao().insertFiles(files)
        }
    }

    /**
     * Inserts the files migrated by mergeFiles into the content table of the type.
     */
    private class RenameFolderTask(
        private val database: FileDatabase,
        private val fileType: HideFile.FileType,
        private val list: List<HideFile>,
        private val oldFolderPath: String,
        private val targetFolderName: String
    ) : Runnable {
        override fun run() {
            database.getContentDao(fileType).insertFiles(list)
        }
    }
}
