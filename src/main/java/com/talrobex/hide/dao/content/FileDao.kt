/*
 * Defines the query and write operations that each per-type content DAO implements. This lets code
 * choose a DAO by file type and call it through one interface.
 */
package com.talrobex.hide.dao.content

import androidx.lifecycle.LiveData
import com.talrobex.hide.file.HideFile

interface FileDao {
    fun getLatestInFolder(folderName: String): HideFile?
    fun getAll(): List<HideFile>
    fun getFolderFiles(folderName: String): List<HideFile>
    fun countAll(): Int
    fun countUnderRoots(internalRoot: String, exSdcardRoot: String): Int
    fun countInFolderOfType(type: String, folderName: String): Int
    fun observeAll(): LiveData<List<HideFile>>
    fun observeFolder(name: String): LiveData<List<HideFile>>
    fun getCount(): LiveData<Int>
    fun insertFiles(files: List<HideFile>)
    fun updateFiles(files: List<HideFile>): Int
    fun deleteFiles(files: List<HideFile>): Int
    /**
     * Returns the number of rows deleted, so 0 means the path was not stored.
     */
    fun deleteByRealPath(path: String): Int
    /**
     * byLogic selects whether path is compared with the logical path or the real path.
     */
    fun findByPath(path: String, byLogic: Boolean): HideFile?
}
