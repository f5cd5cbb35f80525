package com.talrobex.hidemaster.util.album

import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.baseadapter.BaseDataModel

/** A gallery album (a MediaStore bucket) of the import screen. */
class AlbumInfo(
    val id: String,
    val bucketId: String,
    val name: String,
    var count: Long = 0
) : BaseDataModel() {
    var coverPath: String? = null
    var files: MutableList<HideFile> = mutableListOf()
}

/** A gallery item of the import grid. */
class ItemInfo(val path: String, val isVideo: Boolean = false, val duration: Long = 0) : BaseDataModel()
