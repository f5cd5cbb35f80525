/*
 * Stores folders, one content table per media type (photos, videos, audio, documents) and a
 * recycle bin in one Room database, kept on the internal SD card under the configured hide
 * directory instead of the app's private storage. getDatabase checks the database directory and
 * the hidden-content directory on every call and recreates them if missing. When either is
 * missing, it also drops the cached instance. It then returns a single shared instance, built
 * lazily under a lock. getContentDao lets callers pick the DAO for a file type without branching
 * themselves.
 */
package com.talrobex.hide

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hide.dao.RecycleDao
import com.talrobex.hide.dao.content.AudioDao
import com.talrobex.hide.dao.content.DocDao
import com.talrobex.hide.dao.content.FileDao
import com.talrobex.hide.dao.content.PhotoDao
import com.talrobex.hide.dao.content.VideoDao
import com.talrobex.hide.folder.FolderDao
import com.talrobex.hide.file.Audio
import com.talrobex.hide.file.Doc
import com.talrobex.hide.file.Folder
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.file.Photo
import com.talrobex.hide.file.RecycleBin
import com.talrobex.hide.file.Video
import java.io.File
import kotlin.jvm.JvmStatic
import kotlin.jvm.Volatile

@Database(
    version = 1,
    exportSchema = true,
    entities = [Folder::class, Photo::class, Video::class, Audio::class, Doc::class, RecycleBin::class]
)
abstract class FileDatabase : RoomDatabase() {

    abstract fun getFolderDao(): FolderDao
    abstract fun getPhotoDao(): PhotoDao
    abstract fun getVideoDao(): VideoDao
    abstract fun getAudioDao(): AudioDao
    abstract fun getDocDao(): DocDao
    abstract fun getRecycleDao(): RecycleDao

    /**
     * Any type other than the four listed falls back to the photo DAO, so callers always get a
     * non-null DAO.
     */
    fun getContentDao(type: HideFile.FileType): FileDao = when (type) {
        HideFile.FileType.PHOTO -> getPhotoDao()
        HideFile.FileType.VIDEO -> getVideoDao()
        HideFile.FileType.AUDIO -> getAudioDao()
        HideFile.FileType.DOC -> getDocDao()
        else -> getPhotoDao()
    }

    companion object {
        /**
         * This is evaluated once, when the companion is first touched, so the global config must
         * be set before then or the !! throws; later changes to hideDirectory do not reach this
         * value.
         */
        private val databasePath =
            AppGlobals.getConfig()!!.hideDirectory + File.separator + "database/v2"

        /**
         * Volatile makes an instance written inside the synchronized block visible to threads that
         * read it on the unlocked fast path.
         */
        @Volatile
        private var INSTANCE: FileDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): FileDatabase {
            val databaseClass = FileDatabase::class.java
            val targetDir =
                FileStorage.getInternalSDCard() + File.separator + AppGlobals.getConfig()!!.hideDirectory +
                        File.separator + "hide_v2"
            // For example, with internal SD "/sdcard" and hideDirectory ".h", this gives
            // "/sdcard/.h/database/v2", and the database file becomes
            // "/sdcard/.h/database/v2/hide_v2DB".
            val databaseBasePath = FileStorage.getInternalSDCard() + File.separator + databasePath
            val databaseDir = File(databaseBasePath)
            val contentDir = File(targetDir)
            // A missing directory means the stored index can no longer be trusted, so the instance is rebuilt
            if (!databaseDir.exists()) {
                databaseDir.mkdirs()
                // The old instance is closed before the reference is cleared, so its open
                // connection is released rather than left behind.
                INSTANCE?.close()
                INSTANCE = null
                LogUtils.debug("FileManager", "数据库父目录不存在，或是被删除，数据库需要重建，之前的数据索引已全部丢失")
            }
            if (!contentDir.exists()) {
                contentDir.mkdirs()
                INSTANCE?.close()
                INSTANCE = null
                LogUtils.debug("FileManager", "文件父目录不存在，或是被删除，数据库需要重建，之前的文件已全部丢失")
            }
            // The second null check inside the lock means that if two threads both pass the first
            // check, only the first one builds the database.
            return INSTANCE ?: synchronized(databaseClass) {
                // allowMainThreadQueries turns off Room's check that would otherwise throw when a
                // query runs on the main thread.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    FileDatabase::class.java,
                    "$databaseBasePath/hide_v2DB"
                ).allowMainThreadQueries().build().also { INSTANCE = it }
            }
        }
    }

}
