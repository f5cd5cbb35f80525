/*
 * Declares the disk actions an implementation must supply, most taking or returning HideFile
 * lists. Five of them (restore, importFile, deleteFile, moveFile, unHideFile) return a nullable
 * list, so callers must handle null. deleteAlbum and reNameFolder both report a Boolean paired
 * with a String-to-File map, and only deleteAlbum's map may be null. Contexts are passed in where
 * needed, since none are held here.
 */
package com.talrobex.hide.operator

import android.content.Context
import com.talrobex.hide.file.HideFile
import java.io.File

/** The file actions on disk of one storage generation; FileOperatorWrapper keeps the records in step. */
interface FileOperator {
    fun getId(): Int
    fun clearRedundancyFiles(files: List<HideFile>)
    fun createFolder(context: Context, fileType: HideFile.FileType, folderName: String, isSdcard: Boolean): Boolean
    fun restore(files: List<HideFile>): List<HideFile>?
    fun importFile(fileType: HideFile.FileType, files: List<HideFile>, targetFolderPath: String, removeOrigin: Boolean): List<HideFile>?
    fun recoverFiles(files: List<HideFile>)
    fun deleteFile(files: List<HideFile>, moveToRecycler: Boolean): List<HideFile>?
    fun deleteAlbum(file: String, fileType: HideFile.FileType): Pair<Boolean, Map<String, File>?>
    fun moveFile(files: List<HideFile>, targetFolder: String): List<HideFile>?
    fun reNameFolder(fileType: HideFile.FileType, originPath: String, targetDirPathName: String): Pair<Boolean, Map<String, File>>
    fun unHideFile(files: List<HideFile>, targetFolderPath: String?, isFixedSelected: Boolean): List<HideFile>?
    fun deleteRecyclerOutOfFile(context: Context, timeout: Long)
}
