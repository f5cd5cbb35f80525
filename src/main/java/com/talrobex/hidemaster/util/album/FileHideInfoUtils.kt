package com.talrobex.hidemaster.util.album

import com.talrobex.hidemaster.gen.FileHideInfoDao
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** [hideOperation] of a folder whose move (or its rollback) has ended. */
const val HIDE_OPERATION_COMPLETED = 2

private val hideOperations = ConcurrentHashMap<String, Int>()

/** The state of the hide operation on this folder (0 when none ran). */
var File.hideOperation: Int
    get() = hideOperations[absolutePath] ?: 0
    set(value) { hideOperations[absolutePath] = value }

object FileHideInfoUtils {
    /**
     * Moves each file of [dir] back to the path its v1 record still holds (a failed move leaves the rows as they were).
     * Records inside [dir] or its counterpart on the other volume are not origins.
     */
    fun rollbackFiles(dir: File, counterpart: File) {
        dir.listFiles()?.filter { it.isFile }?.forEach { file ->
            val origin = AlbumManager.getFileHideInfoDao().queryBuilder()
                .where(FileHideInfoDao.Properties.CurrentFilePath.like("%" + File.separator + file.name))
                .list().map { File(it.currentFilePath) }
                .firstOrNull { it.name == file.name && it.parentFile != dir && it.parentFile != counterpart && !it.exists() }
                ?: return@forEach
            origin.parentFile?.mkdirs()
            if (!file.renameTo(origin)) runCatching { file.copyTo(origin); file.delete() }
        }
    }
}
