/*
 * Runs one MediaStore query for non-empty items of the chosen type, most recently modified first,
 * and counts rows per bucket id. Buckets keep first-seen order, so rows A, B, A give [A (2), B
 * (1)]. Rows without a bucket id are skipped, and a null cursor yields an empty list.
 */
package com.talrobex.hidemaster.util.album

import android.content.Context
import com.talrobex.hidemaster.util.analytics.HidePathManager
import gallery.album.media.internal.loader.AlbumMediaLoader

/** Lists the gallery's albums (MediaStore buckets) holding photos (photo type) or videos. */
class AlbumsLoader(private val context: Context) {
    fun loadAlbums(actionType: String): List<AlbumInfo> {
        val args = if (actionType == HidePathManager.ACTION_ALBUM_TYPE_PHOTO) AlbumMediaLoader.getPrimaryArgs()
        else AlbumMediaLoader.getSecondaryArgs()
        val albums = LinkedHashMap<String, AlbumInfo>()
        context.contentResolver.query(
            AlbumMediaLoader.QUERY_URL,
            arrayOf(HidePathManager.BUCKET_ID, HidePathManager.BUCKET_DISPLAY_NAME),
            "media_type=? AND _size>0", args, "date_modified DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                val bucket = c.getString(0) ?: continue
                albums.getOrPut(bucket) { AlbumInfo(bucket, bucket, c.getString(1) ?: "") }.count++
            }
        }
        return albums.values.toList()
    }
}
