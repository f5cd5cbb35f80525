/*
 * Stores and reads video rows through Room-generated SQL, with writes mapped onto the Video entity
 * and reads returned as HideFile. Reads return either a one-time list or a LiveData that Room
 * re-queries after each change to the table.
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
import com.talrobex.hide.file.Video

@Dao
interface VideoDao : FileDao {

    companion object {
        const val tableName = "Video"
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Video::class)
    override fun insertFiles(files: List<HideFile>)

    /**
     * Rows are matched by the Video entity's primary key, and the result is the number removed,
     * which is 0 when nothing matched.
     */
    @Delete(entity = Video::class)
    override fun deleteFiles(files: List<HideFile>): Int

    @Update(entity = Video::class)
    override fun updateFiles(files: List<HideFile>): Int

    /**
     * The query has no ORDER BY, so callers must not rely on the order of the rows.
     */
    @Query("SELECT * from ${tableName}")
    override fun getAll(): List<HideFile>

    @Query("SELECT * from $tableName")
    override fun observeAll(): LiveData<List<HideFile>>

    @Query("SELECT * from $tableName WHERE parent=:folderName")
    override fun observeFolder(folderName: String): LiveData<List<HideFile>>

    /**
     * Sorted newest first, unlike observeFolder, which has no ORDER BY.
     */
    @Query("SELECT * from $tableName WHERE parent=:folderName order by lastModified desc")
    override fun getFolderFiles(folderName: String): List<HideFile>

    @Query("Delete from $tableName where realFilePath=:realPath")
    override fun deleteByRealPath(realPath: String): Int

    @Query("select count(realFilePath) from $tableName where type=:typeName and parent=:folderName")
    override fun countInFolderOfType(typeName: String, folderName: String): Int

    /**
     * Returns null when the folder has no rows, and when several rows share the newest
     * lastModified, any one of them may be returned.
     */
    @Query("select * from $tableName where parent=:folderName order by lastModified desc limit 1")
    override fun getLatestInFolder(folderName: String): HideFile?

    /**
     * 同时支持逻辑路径或物理路径的获取
     */
    @Query("SELECT * from $tableName WHERE (:isLogic>0  AND logicPath=:path) or (:isLogic<=0 AND realFilePath=:path)")
    override fun findByPath(path: String, isLogic: Boolean): HideFile?

    @Query("SELECT count(realFilePath) from $tableName")
    override fun getCount(): LiveData<Int>

    /**
     * Gives the same number as getCount, but runs once on the calling thread, and rows with a null
     * realFilePath are not counted.
     */
    @Query("SELECT count(realFilePath) from $tableName")
    override fun countAll(): Int

    /**
     * Plain paths only match exactly, so each root should be passed as a prefix ending in % so
     * that LIKE counts the paths under the internal or the external root.
     */
    @Query("SELECT count(realFilePath) from $tableName where realFilePath like :internalRoot or realFilePath like :exSdcardRoot")
    override fun countUnderRoots(internalRoot: String, exSdcardRoot: String): Int

}
