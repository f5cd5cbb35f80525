package com.talrobex.hide.media

import android.webkit.MimeTypeMap

/** Extension to MIME type, and image/video tests on an extension. */
object MediaTypes {
    private val images = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif")
    private val videos = setOf("mp4", "3gp", "mkv", "webm", "avi", "mov", "m4v", "ts", "flv", "wmv")

    @JvmStatic
    fun isImage(ext: String?): Boolean = ext?.lowercase() in images

    @JvmStatic
    fun isVideo(ext: String?): Boolean = ext?.lowercase() in videos

    /** The MIME type of a file name, by its extension; "application/octet-stream" when unknown. */
    @JvmStatic
    fun getMediaType(name: String): String {
        val ext = name.substringAfterLast('.', "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            ?: when {
                isImage(ext) -> "image/$ext"
                isVideo(ext) -> "video/$ext"
                ext in setOf("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr") -> "audio/$ext"
                else -> "application/octet-stream"
            }
    }
}
