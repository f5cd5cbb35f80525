package com.talrobex.hide.file

import android.content.Context
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talrobex.hide.media.MediaTypes
import java.io.File
import java.io.Serializable

/**
 * One hidden file: the row of the Photo/Video/Audio/Doc/RecycleBin tables (eleven columns, see the
 * DAO impls) and the object the vault screens pass around. The v1 names (filePath, currentPath,
 * folderName ...) and the UI names (path, name, time, ext) read and write the same columns.
 */
open class HideFile : Serializable {
    var type: String? = null
    var mimeType: String? = null
    var logicPath: String? = null
    @PrimaryKey
    var realFilePath: String? = null
    var parent: String? = null
    var originPath: String? = null
    var originFileName: String? = null
    var isDelete: Boolean = false
    var lastFilePath: String? = null
    var lastModified: Long = 0
    var size: Long = 0

    var filePath: String?
        get() = realFilePath
        set(v) { realFilePath = v }
    var currentPath: String?
        get() = logicPath
        set(v) { logicPath = v }
    var deleteFilePath: String?
        get() = lastFilePath
        set(v) { lastFilePath = v }
    var recycled: Boolean
        get() = isDelete
        set(v) { isDelete = v }
    var folderName: String?
        get() = parent
        set(v) { parent = v }
    var originalPath: String?
        get() = originPath
        set(v) { originPath = v }
    var updateTime: Long
        get() = lastModified
        set(v) { lastModified = v }
    var fileName: String?
        get() = originFileName
        set(v) { originFileName = v }
    /** The stored file (the cloud code's name for it). */
    val hidePath: String? get() = realFilePath
    val originalName: String? get() = originFileName

    val path: String get() = realFilePath ?: ""
    val id: String get() = path
    /** Where the cloud record has the file: the old path a move or rename hands over, else its path. */
    val fileId: String get() = lastFilePath ?: path
    val name: String get() = originFileName ?: File(path).name
    val time: Long get() = lastModified
    val ext: String get() = name.substringAfterLast('.', "").lowercase()

    fun getFileType(): FileType = type?.let { t -> FileType.values().firstOrNull { it.name == t } } ?: typeOf(mimeType)

    override fun equals(other: Any?): Boolean = other is HideFile && other.realFilePath == realFilePath
    override fun hashCode(): Int = realFilePath?.hashCode() ?: 0

    enum class FileType { PHOTO, VIDEO, AUDIO, DOC, RECYCLE }

    companion object {
        @JvmStatic
        fun typeOf(mime: String?): FileType = when {
            mime == null -> FileType.DOC
            mime.startsWith("image") -> FileType.PHOTO
            mime.startsWith("video") -> FileType.VIDEO
            mime.startsWith("audio") -> FileType.AUDIO
            else -> FileType.DOC
        }

        @JvmStatic
        fun fileTypeOf(mime: String?): FileType = typeOf(mime)

        /** A record for [originPath] that is to be hidden into the folder directory [targetDir]. */
        @JvmStatic
        fun create(context: Context?, originPath: String, targetDir: String, fileType: FileType): HideFile {
            val origin = File(originPath)
            return HideFile().also {
                it.type = fileType.name
                it.originPath = originPath
                it.originFileName = origin.name
                it.mimeType = MediaTypes.getMediaType(origin.name)
                it.parent = File(targetDir).name
                it.realFilePath = File(targetDir, origin.name).absolutePath
                it.logicPath = it.realFilePath
                it.size = origin.length()
                it.lastModified = System.currentTimeMillis()
            }
        }
    }
}

@Entity(tableName = "Photo") class Photo : HideFile()
@Entity(tableName = "Video") class Video : HideFile()
@Entity(tableName = "Audio") class Audio : HideFile()
@Entity(tableName = "Doc") class Doc : HideFile()
@Entity(tableName = "RecycleBin") class RecycleBin : HideFile()
