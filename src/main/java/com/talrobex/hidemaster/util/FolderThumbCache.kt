/*
 * Keeps a process-wide LRU map from folder name to a thumbnail image path, returning an empty
 * string on a miss.
 */
package com.talrobex.hidemaster.util

import android.util.LruCache

/**
 * 文件夹缩略图缓存：按文件夹名缓存缩略图路径
 */
object FolderThumbCache {
    private val imagePathCache = ImageCache(128)

    fun cacheImage(folderName: String, imagePath: String) {
        imagePathCache.put(folderName, imagePath)
    }

    fun getImage(folderName: String): String {
        return imagePathCache.get(folderName) ?: ""
    }

    fun clear() {
        imagePathCache.evictAll()
    }

    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden, so 128 means 128 folders.
     */
    class ImageCache(size: Int) : LruCache<String, String>(size)
}
