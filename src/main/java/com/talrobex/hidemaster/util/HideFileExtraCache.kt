/*
 * Keeps a process-wide LRU map from image path to its MediaExtra, so repeated lookups avoid
 * retrieving the data again; a miss returns null.
 */
package com.talrobex.hidemaster.util

import android.util.LruCache

/**
 * 隐藏文件附加信息缓存：按图片路径缓存 [HideFileExtraRetriever.MediaExtra]
 */
object HideFileExtraCache {
    /**
     * Default LruCache sizing counts entries, so at most 128 paths are kept.
     */
    private val imagePathCache = ImageCache(128)

    fun cacheHideFileExtra(imagePath: String, extra: HideFileExtraRetriever.MediaExtra) {
        imagePathCache.put(imagePath, extra)
    }

    fun getHideFileExtra(imagePath: String): HideFileExtraRetriever.MediaExtra? {
        return imagePathCache.get(imagePath)
    }

    fun clear() {
        imagePathCache.evictAll()
    }

    class ImageCache(size: Int) : LruCache<String, HideFileExtraRetriever.MediaExtra>(size)
}
