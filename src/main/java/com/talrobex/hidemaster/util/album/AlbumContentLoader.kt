/*
 * Queries MediaStore for media files and turns the rows into HideFile objects. load limits the
 * query to one album's bucket_id, while loadAllFiles covers every bucket unless an album is given.
 * Both choose primary or secondary media_type arguments by comparing actionType with the first of
 * HidePathManager's action types. Rows pass through cursorToItems, which closes the cursor, builds
 * each item with valueOf and keeps only paths that exist as regular files.
 */
package com.talrobex.hidemaster.util.album

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.ContentResolverCompat
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.util.analytics.HidePathManager
import gallery.album.media.internal.loader.AlbumMediaLoader
import java.io.File

/**
 * 相册内容加载器
 * 负责根据父文件信息实现内容加载功能。
 */
class AlbumContentLoader(private val context: Context) {
    private fun cursorToItems(cursor: Cursor): List<HideFile> {
        // use closes the cursor once the list is built, also when an exception is thrown.
        cursor.use {
            if (cursor.getPosition() > 0) {
                cursor.moveToFirst()
            }
            val fileList: MutableList<HideFile> = ArrayList()
            while (cursor.moveToNext()) {
                val item = valueOf(cursor)
                val nativeFile = File(item.path)
                // Rows whose DATA path is missing on disk or names a directory are dropped.
                if (nativeFile.exists() && !nativeFile.isDirectory) {
                    fileList.add(item)
                }
            }


            return fileList
        }
    }

    /**
     * 加载父文件信息
     *
     * @param albumInfo 父文件信息
     * @return 文件列表
     */
    fun load(albumInfo: AlbumInfo, actionType: String): List<HideFile> {
        val args: Array<String>
        // The selection has two placeholders, so the AlbumMediaLoader args fill media_type=? and
        // bucketId, appended last, fills bucket_id=?.
        if (actionType == HidePathManager.getActionTypes()[0]) {
            args = AlbumMediaLoader.getPrimaryArgs() + albumInfo.bucketId
        } else {
            args = AlbumMediaLoader.getSecondaryArgs() + albumInfo.bucketId
        }
        // Results come newest first by date_modified, and rows with _size 0 are excluded.
        return cursorToItems(
            loadInternal(
                AlbumMediaLoader.QUERY_URL,
                AlbumMediaLoader.getProjection(), "(media_type=?) AND  bucket_id=? AND _size>0", args, "date_modified DESC"
            )
        )
    }

    /**
     * 加载所有文件
     *
     * @return 文件列表
     */
    fun loadAllFiles(actionType: String, selectAlbum: AlbumInfo? = null): List<HideFile> {
        // A selected album goes to load, so the bucket filter still applies.
        if (selectAlbum != null) return load(selectAlbum, actionType)
        val args: Array<String>
        if (actionType == HidePathManager.getActionTypes()[0]) {
            args = AlbumMediaLoader.getPrimaryArgs()
        } else {
            args = AlbumMediaLoader.getSecondaryArgs()
        }
        return cursorToItems(
            loadInternal(
                AlbumMediaLoader.QUERY_URL,
                AlbumMediaLoader.getProjection(),
                "media_type=? AND _size>0", args, "date_modified DESC"
            )
        )
    }

    private fun loadInternal(
        uri: Uri,
        projection: Array<String>,
        selection: String,
        selectionArgs: Array<String>,
        sortOrder: String
    ): Cursor {
        return ContentResolverCompat.query(
            context.getContentResolver(),
            uri,
            projection,
            selection,
            selectionArgs,
            sortOrder,
            null
        )
    }

    /**
     * 构建 HideFile 对象
     *
     * @param cursor 游标
     * @return HideFile 对象
     */
    fun valueOf(cursor: Cursor): HideFile {
        val mimeType: String
        val path: String

        // The column is read as a string only when its type is string and the value is non-null;
        // any other case gives an empty mimeType.
        if (Cursor.FIELD_TYPE_STRING == cursor.getType(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)) && null != cursor.getString(
                cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
        ) {
            mimeType =
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
        } else {
            mimeType = ""
        }
        // An empty path gives File("") with a null parentFile, so the parent falls back to an
        // empty string, and cursorToItems later drops the row because that file does not exist.
        if (Cursor.FIELD_TYPE_STRING == cursor.getType(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)) && null != cursor.getString(
                cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
        ) {
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
        } else {
            path = ""
        }
        val fileType = HideFile.fileTypeOf(mimeType)
        return HideFile.create(context, path, File(path).parentFile?.absolutePath ?: "", fileType)
    }

    companion object {
        private const val TAG = "AlbumLoader"
    }
}
