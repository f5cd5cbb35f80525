package com.talrobex.hide.dao.content

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talrobex.hide.file.Video
import com.talrobex.hide.file.HideFile

@Dao
interface VideoDao: FileDao {
    companion object {
        const val TABLE_NAME = "Video"
    }

    @Query("SELECT * from $TABLE_NAME")
    override fun observeAll(): LiveData<List<HideFile>>

    @Query("SELECT * from $TABLE_NAME")
    override fun getAll(): List<HideFile>

    @Query("SELECT count(realFilePath) from $TABLE_NAME")
    override fun countAll(): Int

    /**
     * 支持传入%通配符，如%.so或test%，等同于模糊搜索
     */
    @Query("SELECT count(realFilePath) from $TABLE_NAME where realFilePath like :internalRoot or realFilePath like :exSdcardRoot")
    override fun countUnderRoots(internalRoot: String, exSdcardRoot: String): Int

    /**
     * A row must match both type and parent to be counted.
     */
    @Query("select count(realFilePath) from $TABLE_NAME where type=:typeName and parent=:folderName")
    override fun countInFolderOfType(typeName: String, folderName: String): Int

    /**
     * Newest row only. Empty folder gives null.
     */
    @Query("select * from $TABLE_NAME where parent=:folderName order by lastModified desc limit 1")
    override fun getLatestInFolder(folderName: String): HideFile?

    @Query("SELECT * from $TABLE_NAME WHERE parent=:folderName")
    override fun observeFolder(folderName: String): LiveData<List<HideFile>>

    @Query("SELECT * from $TABLE_NAME WHERE parent=:folderName order by lastModified desc")
    override fun getFolderFiles(folderName: String): List<HideFile>

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Video::class)
    override fun insertFiles(files: List<HideFile>)

    @Update(entity = Video::class)
    override fun updateFiles(files: List<HideFile>): Int

    @Delete(entity = Video::class)
    override fun deleteFiles(files: List<HideFile>): Int

    /**
     * Same count as countAll, but re-emits whenever the table changes.
     */
    @Query("SELECT count(realFilePath) from $TABLE_NAME")
    override fun getCount(): LiveData<Int>

    @Query("Delete from $TABLE_NAME where realFilePath=:realPath")
    override fun deleteByRealPath(realPath: String): Int

    /**
     * Room binds the Boolean as 1 or 0, so exactly one branch applies: true looks up logicPath,
     * false looks up realFilePath.
     */
    @Query("SELECT * from $TABLE_NAME WHERE (:isLogic>0  AND logicPath=:path) or (:isLogic<=0 AND realFilePath=:path)")
    override fun findByPath(path: String, isLogic: Boolean): HideFile?
}
