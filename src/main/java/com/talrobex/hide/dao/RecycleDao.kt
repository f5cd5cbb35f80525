/*
 * Room DAO for the recycle-bin table. Rows are read and written as HideFile, while the insert and
 * delete calls map them onto the RecycleBin entity. Listings come newest first by lastModified.
 * getExpiredFiles finds rows at or below a cutoff, so a caller can pass that list straight to
 * deleteFiles or removeFiles.
 */
package com.talrobex.hide.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.file.RecycleBin

@Dao
interface RecycleDao {
    companion object {
        const val TABLE_NAME = "RecycleBin"
    }

    @Query("SELECT * from $TABLE_NAME order by lastModified desc")
    fun observeAll(): LiveData<List<HideFile>>

    @Query("SELECT * from $TABLE_NAME order by lastModified desc")
    fun getAll(): List<HideFile>

    /**
     * count(realFilePath) skips rows whose realFilePath is NULL, so the result can be lower than
     * the number of rows.
     */
    @Query("SELECT count(realFilePath) from $TABLE_NAME")
    fun countAll(): Int

    /**
     * 支持传入%通配符，如%.so或test%，等同于模糊搜索
     */
    @Query("SELECT count(realFilePath) from $TABLE_NAME where realFilePath like :internalRoot or realFilePath like :exSdcardRoot")
    fun countUnderRoots(internalRoot: String, exSdcardRoot: String): Int

    /**
     * With REPLACE, inserting a file whose primary key is already stored overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = RecycleBin::class)
    fun insertFiles(files: List<HideFile>)

    /**
     * Returns how many rows were actually removed; removeFiles runs the same delete but drops that
     * count.
     */
    @Delete(entity = RecycleBin::class)
    fun deleteFiles(files: List<HideFile>): Int

    @Delete(entity = RecycleBin::class)
    fun removeFiles(files: List<HideFile>)

    /**
     * The cutoff is inclusive: with expiredMills 1000, a row with lastModified 1000 is returned.
     */
    @Query("SELECT * from $TABLE_NAME WHERE lastModified<=:expiredMills")
    fun getExpiredFiles(expiredMills: Long): List<HideFile>
}
