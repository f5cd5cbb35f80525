package com.talrobex.hidemaster.util.storage

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.data.StorageDirectoryParcelable
import java.io.File

/** Free and total space of storages, and the list of storages (internal first, then SD cards). */
object StorageUtils {
    @JvmStatic
    fun getAvailableSize(path: String?): Long = try {
        StatFs(existing(path)).availableBytes
    } catch (e: Exception) {
        0L
    }

    @JvmStatic
    fun getAvailableSpace(path: String?): Long = getAvailableSize(path)

    @JvmStatic
    fun getFreeSpace(path: String?): Long = getAvailableSize(path)

    @JvmStatic
    fun getInternalAvailableSize(): Long = getAvailableSize(Environment.getExternalStorageDirectory().path)

    @JvmStatic
    fun getTotalSize(): Long = try {
        StatFs(Environment.getExternalStorageDirectory().path).totalBytes
    } catch (e: Exception) {
        0L
    }

    /** The nearest existing directory of a path (free space is asked of it). */
    private fun existing(path: String?): String {
        var f: File? = File(path ?: "/")
        while (f != null && !f.exists()) f = f.parentFile
        return f?.path ?: "/"
    }

    /** The internal storage, then each removable volume that is mounted. */
    @JvmStatic
    fun getStorageDirectories(context: Context): List<StorageDirectoryParcelable> {
        val result = arrayListOf(
            StorageDirectoryParcelable(Environment.getExternalStorageDirectory().path, context.getString(R.string.internal_storage), 0, false)
        )
        context.getExternalFilesDirs(null).drop(1).filterNotNull().forEach { dir ->
            val root = dir.path.substringBefore("/Android/data")
            if (File(root).exists()) result.add(StorageDirectoryParcelable(root, context.getString(R.string.expand_storage), 0, true))
        }
        return result
    }
}

/** The same for the code that asks SDCardUtils. */
object SDCardUtils {
    @JvmStatic
    fun getExternalStorageDirectory(): String = Environment.getExternalStorageDirectory().path

    @JvmStatic
    fun getFreeSpace(path: String?): Long = StorageUtils.getAvailableSize(path)

    @JvmStatic
    fun getStorageDirectories(context: Context): List<StorageDirectoryParcelable> = StorageUtils.getStorageDirectories(context)
}
