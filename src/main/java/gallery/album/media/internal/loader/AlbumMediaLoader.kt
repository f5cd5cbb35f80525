package gallery.album.media.internal.loader

import android.net.Uri
import android.provider.MediaStore

/** The MediaStore query of the gallery import: all files, restricted to images or videos. */
object AlbumMediaLoader {
    @JvmField val QUERY_URL: Uri = MediaStore.Files.getContentUri("external")

    @JvmStatic
    fun getProjection(): Array<String> = arrayOf(
        MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.SIZE, "duration", "bucket_id", "bucket_display_name"
    )

    /** Images. */
    @JvmStatic
    fun getPrimaryArgs(): Array<String> = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())

    /** Videos. */
    @JvmStatic
    fun getSecondaryArgs(): Array<String> = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
}
