package com.talrobex.hide.file

import androidx.room.Entity
import java.io.Serializable

/** An album of one file type (table Folder, one row per name and type). */
@Entity(tableName = "Folder", primaryKeys = ["name", "type"])
class Folder(
    var name: String,
    var type: String,
    var size: Long = 0,
    var updateTime: Long = System.currentTimeMillis(),
    var totalSize: Long = 0
) : Serializable {
    constructor(name: String, type: String, time: Long) : this(name, type, 0, time) {
        createTime = time
    }

    var createTime: Long = updateTime
    var lastOpenTime: Long = 0
    var count: Int = 0
    var path: String? = null
    val id: Long get() = createTime
    val addTime: Long get() = createTime
}
