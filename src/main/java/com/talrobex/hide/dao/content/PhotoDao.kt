/*
 * Stores and reads photo rows for Room, which generates the SQL behind each method. Writes map
 * HideFile objects onto the Photo entity, and reads return HideFile. LiveData variants re-run
 * their query whenever the table changes, so observers are updated without polling.
 */
package com.talrobex.hide.dao.content

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.file.Photo

@Dao
interface PhotoDao : FileDao {

    companion object {
        /**
         * Interpolated into every query below, so it must match the table Room creates for Photo.
         */
        const val tableName = "Photo"
    }

    /**
     * REPLACE deletes any row with the same primary key before inserting, so re-inserting a known
     * file overwrites all of its columns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Photo::class)
    override fun insertFiles(files: List<HideFile>)

    @Delete(entity = Photo::class)
    override fun deleteFiles(files: List<HideFile>): Int

    @Update(entity = Photo::class)
    override fun updateFiles(files: List<HideFile>): Int

    @Query("SELECT * from $tableName")
    override fun getAll(): List<HideFile>

    @Query("SELECT * from $tableName")
    override fun observeAll(): LiveData<List<HideFile>>

    @Query("SELECT * from $tableName WHERE parent=:folderName")
    override fun observeFolder(folderName: String): LiveData<List<HideFile>>

    @Query("SELECT * from $tableName WHERE parent=:folderName order by lastModified desc")
    override fun getFolderFiles(folderName: String): List<HideFile>

    /**
     * 同时支持逻辑路径或物理路径的获取
     */
    @Query("SELECT * from $tableName WHERE (:isLogic>0  AND logicPath=:path) or (:isLogic<=0 AND realFilePath=:path)")
    override fun findByPath(path: String, isLogic: Boolean): HideFile?

    @Query("Delete from $tableName where realFilePath=:realPath")
    override fun deleteByRealPath(realPath: String): Int

    /**
     * count(realFilePath) skips rows whose realFilePath is null, and the result is 0 for an
     * unknown folder or type.
     */
    @Query("select count(realFilePath) from $tableName where type=:typeName and parent=:folderName")
    override fun countInFolderOfType(typeName: String, folderName: String): Int

    @Query("select * from $tableName where parent=:folderName order by lastModified desc limit 1")
    override fun getLatestInFolder(folderName: String): HideFile?

    @Query("SELECT count(realFilePath) from $tableName")
    override fun countAll(): Int

    @Query("SELECT count(realFilePath) from $tableName")
    override fun getCount(): LiveData<Int>

    /**
     * LIKE only matches the literal text unless the caller adds wildcards, so each root should be
     * passed as a prefix ending in % to count the paths beneath it.
     */
    @Query("SELECT count(realFilePath) from $tableName where realFilePath like :internalRoot or realFilePath like :exSdcardRoot")
    override fun countUnderRoots(internalRoot: String, exSdcardRoot: String): Int

}
