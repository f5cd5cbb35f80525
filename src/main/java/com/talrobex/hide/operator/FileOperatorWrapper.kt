/*
 * Coordinates hidden-file actions across the registered file operators and their databases. The
 * list-based methods first filter the incoming HideFile list down to entries with a non-empty
 * path, plus, depending on the action, a file that exists on disk or one that FileStorage reports.
 * They pass the survivors to an operator from FileOperatorRegistry, then write the operator's
 * returned list into the database that databaseFactory gives for that operator's id. Single-file
 * actions use FileOperatorRegistry.current(), while folder creation, album deletion, folder
 * renaming and recycler expiry walk FileOperatorRegistry.all(). Most file-changing actions end by
 * reporting to actionRegister, always after the operator call and the database write.
 */
package com.talrobex.hide.operator

import android.content.Context
import android.text.TextUtils
import com.talrobex.hide.AppGlobals
import com.talrobex.hide.FileStorage
import com.talrobex.hide.core.FileOperatorRegistry
import com.talrobex.hide.core.ResultCollector
import com.talrobex.hide.core.db.DatabaseProviderFactory
import com.talrobex.hide.done.FileOperationListener
import com.talrobex.hide.file.HideFile
import java.io.File

/**
 * Holds no state of its own beyond the two constructor collaborators: databaseFactory maps an
 * operator id to its database handler, and actionRegister receives the outcome of the
 * file-changing actions.
 */
class FileOperatorWrapper(val databaseFactory: DatabaseProviderFactory,
                          private val actionRegister: FileOperationListener) : FileOperator {


    /**
     * Every database lookup in this class uses the id of the delegated operator rather than this
     * value.
     */
    override fun getId(): Int = -1

    /**
     * Touches only the current operator's database; no operator method is called and no listener
     * is notified.
     */
    override fun clearRedundancyFiles(files: List<HideFile>) = FileOperatorRegistry.current().let { operator ->
        databaseFactory.get(operator.getId()).run {
            releaseFiles(files)
        }
    }

    override fun createFolder(context: Context, fileType: HideFile.FileType, folderName: String, isSdcard: Boolean): Boolean {
        // Stops at the first operator whose folder creation or database record fails, so earlier
        // operators keep what they made. With three operators, a database failure in the second
        // leaves the first operator's folder and record in place and the third untouched.
        FileOperatorRegistry.all().forEach {
            if (!it.createFolder(context, fileType, folderName, isSdcard)) {
                return false
            }
            if (!databaseFactory.get(it.getId()).hideFolder(context, fileType, folderName, isSdcard)) {
                return false
            }
        }
        return true
    }

    override fun restore(files: List<HideFile>): List<HideFile> {
        val checkedFiles = arrayListOf<HideFile>()
        // Entries with an empty path, a missing file, or no FileStorage.hasFile match are dropped
        // silently and are absent from the returned list.
        files.filter {
            TextUtils.isEmpty(it.path).not() && File(it.path).exists()
        }.filter {
            FileStorage.hasFile(AppGlobals.context(), it.path)
        }.run {
            checkedFiles.addAll(this)
        }
        val allDeletedFiles = mutableListOf<HideFile>()
        // If the operator returns null, nothing is written to the database and the listener still
        // receives an empty list.
        FileOperatorRegistry.current().let { operator ->
            operator.restore(checkedFiles)?.let { deletedFiles ->
                allDeletedFiles.addAll(deletedFiles)
                databaseFactory.get(operator.getId()).run {
                    restoreFiles(AppGlobals.context(), deletedFiles)
                }
            }
        }
        actionRegister.onFilesAdded(AppGlobals.context(), allDeletedFiles)
        return allDeletedFiles
    }

    override fun importFile(fileType: HideFile.FileType, files: List<HideFile>, targetFolderPath: String, removeOrigin: Boolean): List<HideFile>? {
        // An empty input returns null rather than an empty list, and the listener is not called.
        if (files.isEmpty()) {
            return null
        }
        // Stays false when the operator returns null or when copyFiles returns false; either case
        // takes the branch below.
        var sucess = false
        val copiedFiles = arrayListOf<HideFile>()
        FileOperatorRegistry.current().let { operator ->
            operator.importFile(fileType, files, targetFolderPath, removeOrigin)?.let {
                copiedFiles.addAll(it)
                sucess = databaseFactory.get(operator.getId()).run {
                    copyFiles(AppGlobals.context(), it, targetFolderPath)
                }
            }
        }
        // Records were not saved: report the copied files to the storage and return an empty result
        if (!sucess) {
            // The listener below then receives the cleared, empty copiedFiles, which matches the
            // empty return.
            copiedFiles.map {
                File(it.path)
            }.toMutableList().let {
                FileStorage.onFilesChanged(AppGlobals.context(), it)
                copiedFiles.clear()
                it.clear()
            }
        } else {
            if (removeOrigin) {
                // Only entries with a non-empty originalPath are reported, which is what makes the
                // `!!` below hold.
                copiedFiles.filter {
                    TextUtils.isEmpty(it.originalPath).not()
                }.map {
                    File(it.originalPath!!)
                }.toMutableList().let {
                    FileStorage.onFilesChanged(AppGlobals.context(), it)
                    it.clear()
                }
            }
        }
        actionRegister.onFilesCopied(AppGlobals.context(), copiedFiles, targetFolderPath, removeOrigin)
        return copiedFiles
    }

    override fun recoverFiles(files: List<HideFile>) = FileOperatorRegistry.current().let { operator ->
        databaseFactory.get(operator.getId()).run {
            clearDeletedRecords(files)
        }
    }

    override fun deleteFile(files: List<HideFile>, moveToRecycler: Boolean): List<HideFile> {
        val checkedFiles = arrayListOf<HideFile>()
        // Unlike restore, existence on disk is not checked here, only the path and
        // FileStorage.hasFile.
        files.filter {
            TextUtils.isEmpty(it.path).not()
        }.filter {
            FileStorage.hasFile(AppGlobals.context(), it.path)
        }.run {
            checkedFiles.addAll(this)
        }
        val restoredFiles = arrayListOf<HideFile>()
        // When nothing survives filtering, the operator is skipped and the listener receives an
        // empty list.
        if (checkedFiles.isNotEmpty()) {
            FileOperatorRegistry.current().let { operator ->
                operator.deleteFile(checkedFiles, moveToRecycler)?.let { files ->
                    restoredFiles.addAll(files)
                    databaseFactory.get(operator.getId()).run {
                        deleteFiles(AppGlobals.context(), files, moveToRecycler)
                    }
                }
            }
        }
        actionRegister.onFilesDeleted(AppGlobals.context(), restoredFiles, moveToRecycler)
        return restoredFiles
    }

    override fun deleteAlbum(file: String, fileType: HideFile.FileType): Pair<Boolean, Map<String, File>?> {
        val allDeletedFiles = HashMap<String, File>()
        // An empty album path fails at once with an empty map, before any operator runs.
        if (TextUtils.isEmpty(file)) {
            return Pair(false, allDeletedFiles)
        }
        ResultCollector.create<Map<String, File>> { results ->
            FileStorage.onFilesChanged(AppGlobals.context(), ArrayList<File>().also { allFiles ->
                results.forEach {
                    allFiles.addAll(it.values)
                }
            })
        }.run {
            // Each operator's map is added before its flag is checked, so a failing operator's
            // partial map is still collected when finish() runs. Later operators are skipped.
            FileOperatorRegistry.all().forEach {
                it.deleteAlbum(file, fileType).let { stage ->
                    add(stage.second)
                    if (stage.first.not()) {
                        finish()
                        return Pair(false, allDeletedFiles)
                    }
                }
            }

            // On a duplicate key, the later operator's File wins, because putAll overwrites
            // existing keys.
            result().forEach {
                allDeletedFiles.putAll(it)
            }
            val folderChanged = ArrayList<HideFile>()
            // A null from filterFiles just contributes nothing. Unlike reNameFolder, it does not
            // abort.
            databaseFactory.allOperators().forEach { operator ->
                operator.filterFiles(AppGlobals.context(), fileType, file, allDeletedFiles)?.let {
                    folderChanged.addAll(it)
                }
            }
            // reset() is called only on this success path, and finish() only on the failure path.
            reset()
            FileStorage.onFolderChanged(AppGlobals.context(), file)
            actionRegister.onFilesLoaded(AppGlobals.context(), fileType, file, folderChanged)
            return Pair(true, allDeletedFiles)
        }
    }

    override fun moveFile(files: List<HideFile>, targetFolder: String): List<HideFile>? {
        // A blank target returns null before any filtering.
        if (TextUtils.isEmpty(targetFolder)) {
            return null;
        }
        val checkedFiles = arrayListOf<HideFile>()
        val restoredFiles = arrayListOf<HideFile>()
        files.filter {
            TextUtils.isEmpty(it.path).not()
        }.filter {
            File(it.path).exists()
        }.filter {
            // Entries that FileStorage.isIgnored flags are dropped before the hasFile check.
            FileStorage.isIgnored(it.path).not()
        }.run {
            checkedFiles.addAll(this)
        }
        checkedFiles.filter {
            FileStorage.hasFile(AppGlobals.context(), it.path)
        }.let { movableFiles ->
            if (movableFiles.isNotEmpty()) {
                FileOperatorRegistry.current().let { operator ->
                    operator.moveFile(movableFiles, targetFolder)?.let {
                        restoredFiles.addAll(it)
                        databaseFactory.get(operator.getId()).run {
                            moveFiles(AppGlobals.context(), it, targetFolder)
                        }
                    }
                }
            }
        }
        actionRegister.onFilesMovedTo(AppGlobals.context(), restoredFiles, targetFolder)
        return restoredFiles
    }

    //更改文件夹名
    override fun reNameFolder(fileType: HideFile.FileType, originPath: String, targetDirPathName: String): Pair<Boolean, Map<String, File>> {
        // Rejects empty arguments and a rename to the same name, e.g. originPath /a/b with
        // targetDirPathName b. The new path is parent plus targetDirPathName, so /a/b renamed to c
        // gives /a/c for the collector callback.
        if (originPath.isEmpty() || targetDirPathName.isEmpty() || File(originPath).name == targetDirPathName) {
            return Pair(false, mutableMapOf())
        }
        // A path with no parent, such as a bare name, returns false.
        val parent = File(originPath).parent ?: return Pair(false, mutableMapOf())
        ResultCollector.create<Map<String, File>> {
            FileStorage.onFolderChanged(AppGlobals.context(), File(parent, targetDirPathName).absolutePath)
        }.run {
            FileOperatorRegistry.all().forEach {
                it.reNameFolder(fileType, originPath, targetDirPathName).let { stage ->
                    add(stage.second)
                    if (stage.first.not()) {
                        finish()
                        return Pair(false, mutableMapOf())
                    }
                }
            }
            val folderRefreshFiles = HashMap<String, File>()
            result().forEach {
                folderRefreshFiles.putAll(it)
            }
            val hideFileRefreshList = ArrayList<HideFile>()
            // A null from any database's mergeFiles aborts with false after all operators have
            // already run their rename.
            databaseFactory.allOperators().forEach {
                it.mergeFiles(AppGlobals.context(), fileType, folderRefreshFiles, originPath, targetDirPathName)?.let { newFiles ->
                    hideFileRefreshList.addAll(newFiles)
                } ?: run {
                    finish()
                    return Pair(false, mutableMapOf())
                }
            }
            reset()
            // originPath is reported here; the new folder path is reported by the callback given
            // to create.
            FileStorage.onFolderChanged(AppGlobals.context(), originPath)
            actionRegister.onFilesMovedFromFolder(AppGlobals.context(), fileType, hideFileRefreshList, originPath, targetDirPathName)
            return Pair(true, folderRefreshFiles)
        }
    }

    override fun unHideFile(files: List<HideFile>, targetFolderPath: String?, isFixedSelected: Boolean): List<HideFile> {
        val checkedFiles = arrayListOf<HideFile>()
        // targetFolderPath may be null and is passed through unchanged to the operator.
        files.filter {
            TextUtils.isEmpty(it.path).not()
        }.filter {
            File(it.path).exists()
        }.run {
            checkedFiles.addAll(this)
        }
        checkedFiles.filter {
            FileStorage.hasFile(AppGlobals.context(), it.path)
        }.let { hiddenFiles ->
            val restoredFiles = arrayListOf<HideFile>()

            FileOperatorRegistry.current().let { operator ->
                operator.unHideFile(hiddenFiles, targetFolderPath, isFixedSelected)?.let {
                    restoredFiles.addAll(it)
                    // The returned files are written through the database's hideFiles, and the
                    // listener is told via onFilesRecycled.
                    databaseFactory.get(operator.getId()).run {
                        hideFiles(AppGlobals.context(), it)
                    }
                }
            }
            actionRegister.onFilesRecycled(AppGlobals.context(), restoredFiles)
            return restoredFiles
        }
    }

    /**
     * For each operator, its own recycler cleanup runs before its database's removeExpired with
     * the same timeout; nothing is collected or reported.
     */
    override fun deleteRecyclerOutOfFile(context: Context, timeout: Long) = FileOperatorRegistry.all().forEach {
        it.deleteRecyclerOutOfFile(context, timeout)
        databaseFactory.get(it.getId()).run {
            removeExpired(context, timeout)
        }
    }
}
