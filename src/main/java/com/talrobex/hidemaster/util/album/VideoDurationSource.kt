package com.talrobex.hidemaster.util.album

import android.media.MediaMetadataRetriever

/** Reads the duration of a video file. */
object VideoDurationSource {
    /** Duration in milliseconds, or null when the file can't be read. */
    @JvmStatic
    fun getDuration(path: String?): Long? {
        if (path.isNullOrEmpty()) return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
