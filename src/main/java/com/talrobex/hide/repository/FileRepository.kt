/*
 * Declares read operations over hidden files by type and folder. An implementation may gather the
 * results from several sources.
 */
package com.talrobex.hide.repository

import android.content.Context
import com.talrobex.hide.file.Folder
import com.talrobex.hide.file.HideFile

interface FileRepository {
    fun findLatestInFolder(context: Context, fileType: HideFile.FileType, folderPath: String): HideFile?
    fun countAll(context: Context): Int
    fun countByType(context: Context, fileType: HideFile.FileType): Int
    fun countInFolder(context: Context, fileType: HideFile.FileType, folder: String): Int
    fun getAllFiles(context: Context): List<HideFile>
    fun getFolderFiles(context: Context, fileType: HideFile.FileType, folder: String): List<HideFile>
    /**
     * This is the only method without a Context parameter, so an implementation has to get one
     * some other way.
     */
    fun getFilesByType(fileType: HideFile.FileType): List<HideFile>
    fun getMergedFiles(context: Context, fileType: HideFile.FileType, isAll: Boolean): List<Folder>
}
