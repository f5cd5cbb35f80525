/*
 * Room data-access interface for Folder rows. It provides batch insert, delete and replace, lookup
 * by type as observable LiveData or as a plain list, and a single lookup by type and name.
 */
package com.talrobex.hide.folder

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talrobex.hide.file.Folder

@Dao
interface FolderDao {

    @Insert(entity = Folder::class)
    fun insertFolders(list: List<Folder>)

    @Delete(entity = Folder::class)
    fun deleteFolders(list: List<Folder>)

    @Update(entity = Folder::class, onConflict = OnConflictStrategy.REPLACE)
    fun replaceFolders(list: List<Folder>)

    /**
     * Grouping by name collapses rows of this type that share a name, so each name appears once.
     */
    @Query("select * from Folder where type=:typeName group by name")
    fun observeFoldersByType(typeName:String): LiveData<List<Folder>>

    @Query("select * from Folder where type=:typeName group by name")
    fun getFoldersByType(typeName: String): List<Folder>

    @Query("select * from Folder where type=:typeName and name=:folderName")
    fun findFolder(typeName: String, folderName: String): Folder?
}
