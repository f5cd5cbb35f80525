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
interface VideoDao : AbstractDao {

    companion object {
        const val tableName = "Video"
    }

    /**
     * A conflicting primary key replaces the stored row, so importing the same file twice keeps
     * one record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Video::class)
    override fun importFile(files: List<HideFile>)

    /**
     * Rows are matched by primary key; the result is 0 when none exist.
     */
    @Delete(entity = Video::class)
    override fun deleteFile(files: List<HideFile>): Int

    @Update(entity = Video::class)
    override fun moveFile(files: List<HideFile>): Int

    @Query("SELECT * from ${tableName}")
    override fun getFilesSync(): List<HideFile>

    @Query("SELECT * from $tableName")
    override fun getFiles(): LiveData<List<HideFile>>

    @Query("SELECT * from $tableName WHERE parent=:folderName")
    override fun getFolderSubFiles(folderName: String): LiveData<List<HideFile>>

    /**
     * Sorted newest first, unlike getFolderSubFiles, which has no ORDER BY.
     */
    @Query("SELECT * from $tableName WHERE parent=:folderName order by lastModified desc")
    override fun getFolderSubFilesSync(folderName: String): List<HideFile>

    @Query("Delete from $tableName where realFilePath=:realPath")
    override fun unHideFile(realPath: String): Int

    @Query("select count(realFilePath) from $tableName where type=:typeName and parent=:folderName")
    override fun getFolderFileCountSync(typeName: String, folderName: String): Int

    /**
     * Null when the folder has no rows.
     */
    @Query("select * from $tableName where parent=:folderName order by lastModified desc limit 1")
    override fun getLatestModifiedFilesSync(folderName: String): HideFile?

    /**
     * 同时支持逻辑路径或物理路径的获取
     */
    @Query("SELECT * from $tableName WHERE (:isLogic>0  AND logicPath=:path) or (:isLogic<=0 AND realFilePath=:path)")
    override fun getTargetFile(path: String, isLogic: Boolean): HideFile?

    @Query("SELECT count(realFilePath) from $tableName")
    override fun getCount(): LiveData<Int>

    @Query("SELECT count(realFilePath) from $tableName")
    override fun getCountSync(): Int

    /**
     * Both arguments are LIKE patterns; without a "%" the match is exact, and "_" matches any
     * single character.
     */
    @Query("SELECT count(realFilePath) from $tableName where realFilePath like :internalRoot or realFilePath like :exSdcardRoot")
    override fun getCurValidCountSync(internalRoot: String, exSdcardRoot: String): Int

}
