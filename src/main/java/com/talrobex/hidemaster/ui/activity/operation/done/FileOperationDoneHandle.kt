/*
 * Mirrors local hidden-file operations onto the cloud backup through CloudSyncManager. Imports
 * back up the eligible files. Restores, album deletes and permanent deletes remove cloud copies by
 * fileId. Moves and folder renames pair each fileId with its current filePath again. Each callback
 * stands alone and keeps no state between calls.
 */
package com.talrobex.hidemaster.ui.activity.operation.done

import android.content.Context
import com.talrobex.cloudbackup.LocalEntityStore
import com.talrobex.hide.core.done.FileActionDoneCallback
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.cloud.CloudSyncManager
import com.talrobex.hidemaster.cloud.GoogleDriverFileProvider

class FileOperationDoneHandle : FileActionDoneCallback {

    override fun onFileImport(context: Context, files: List<HideFile>, targetFolderPath: String, removeOrigin: Boolean) {
        // Wraps the Google Drive provider in a LocalEntityStore so that each imported path can be
        // resolved to its backup entity.
        val analyzer = LocalEntityStore(GoogleDriverFileProvider(context))
        // The sequence is lazy, so the eligibility check, the category reset and the entity lookup
        // all run per file in a single pass when toList is called.
        val toList = files.asSequence()
            .filter {
                val value = CloudSyncManager.canBackupFile(it.filePath)

                // Files that cannot be backed up reset the option of their category
                if (!value) {
                    CloudSyncManager.setTypeOption(GoogleDriverFileProvider.getCategoryType(it.filePath), 0)
                }
                value

            }.map {
                analyzer.findEntityById(it.filePath)
            }.toList()
        CloudSyncManager.backupEntities(toList, false)
    }

    override fun onFileRestore(context: Context, files: List<HideFile>) {
        files.forEach {
            CloudSyncManager.deleteCloudFile(it.fileId)
        }
    }

    override fun onFilesDelete(
        context: Context,
        deleteFiles: List<HideFile>,
        isRecycler: Boolean,
    ) {
        // Files sent to the recycle bin keep their cloud copy; only a permanent delete removes it
        // by fileId.
        if (!isRecycler) {
            deleteFiles.forEach {
                CloudSyncManager.deleteCloudFile(it.fileId)
            }
        }
    }

    override fun onAlbumDelete(
        context: Context,
        fileType: HideFile.FileType,
        folderPath: String,
        files: List<HideFile>,
    ) {
        files.forEach {
            CloudSyncManager.deleteCloudFile(it.fileId)
        }
    }

    override fun onFilesMove(
        context: Context,
        moveFiles: List<HideFile>,
        targetFolderName: String,
    ) {
        moveFiles.forEach {
            // The unchanged fileId is paired with the file's current filePath, so the cloud record
            // follows the file to its new location.
            CloudSyncManager.syncFilePair(it.fileId, it.filePath)
        }
    }

    override fun onFolderRename(
        context: Context,
        fileType: HideFile.FileType,
        files: List<HideFile>,
        oldFolderPath: String,
        targetFolderName: String,
    ) {
        files.forEach {
            // This repeats the move re-pairing for every file inside the renamed folder.
            CloudSyncManager.syncFilePair(it.fileId, it.filePath)

        }
    }


    override fun onFileExport(context: Context, files: List<HideFile>) {

    }

}
