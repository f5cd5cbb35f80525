/*
 * Turns the listener events of FileOperationListener into seven operation callbacks. Each override
 * below forwards its arguments unchanged and in the same order to one abstract method, so an
 * implementer writes only those seven while callers keep using the listener names. Because the
 * forwarding goes by position, the Boolean of onFilesCopied arrives as removeOrigin and that of
 * onFilesDeleted as isRecycler, with no conversion in between.
 */
package com.talrobex.hide.core.done

import android.content.Context
import com.talrobex.hide.done.FileOperationListener
import com.talrobex.hide.file.HideFile

/** Told by the engine (through its FileOperationDispatcher) after each file operation has been done. */
interface FileActionDoneCallback : FileOperationListener {
    /**
     * Implementations get the list and targetFolderPath exactly as the listener call passed them;
     * nothing is copied or filtered on the way.
     */
    fun onFileImport(context: Context, files: List<HideFile>, targetFolderPath: String, removeOrigin: Boolean)
    fun onFileRestore(context: Context, files: List<HideFile>)
    fun onFilesDelete(context: Context, deleteFiles: List<HideFile>, isRecycler: Boolean)
    fun onAlbumDelete(context: Context, fileType: HideFile.FileType, folderPath: String, files: List<HideFile>)
    fun onFilesMove(context: Context, moveFiles: List<HideFile>, targetFolderName: String)
    fun onFolderRename(context: Context, fileType: HideFile.FileType, files: List<HideFile>, oldFolderPath: String, targetFolderName: String)
    fun onFileExport(context: Context, files: List<HideFile>)

    // The dispatcher's names of the same events (as FileOperatorWrapper fires them).
    override fun onFilesCopied(context: Context, files: List<HideFile>, targetFolderPath: String, isCopy: Boolean) = onFileImport(context, files, targetFolderPath, isCopy)
    override fun onFilesAdded(context: Context, files: List<HideFile>) = onFileRestore(context, files)
    /**
     * The flag passes through as is: a listener call with isDelete true reaches onFilesDelete with
     * isRecycler true.
     */
    override fun onFilesDeleted(context: Context, deleteFiles: List<HideFile>, isDelete: Boolean) = onFilesDelete(context, deleteFiles, isDelete)
    override fun onFilesLoaded(context: Context, fileType: HideFile.FileType, folderPath: String, files: List<HideFile>) = onAlbumDelete(context, fileType, folderPath, files)
    override fun onFilesMovedTo(context: Context, moveFiles: List<HideFile>, targetFolderName: String) = onFilesMove(context, moveFiles, targetFolderName)
    override fun onFilesMovedFromFolder(context: Context, fileType: HideFile.FileType, files: List<HideFile>, oldFolderPath: String, targetFolderName: String) =
        onFolderRename(context, fileType, files, oldFolderPath, targetFolderName)
    override fun onFilesRecycled(context: Context, files: List<HideFile>) = onFileExport(context, files)
}
