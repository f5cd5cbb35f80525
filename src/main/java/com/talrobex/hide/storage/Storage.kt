package com.talrobex.hide.storage

import com.talrobex.hide.FileStorage
import com.talrobex.hide.file.HideFile

/** All hidden files of a type, newest first when asked. */
fun getFiles(type: HideFile.FileType, newestFirst: Boolean): List<HideFile> = FileStorage.getFiles(type, null, newestFirst)

fun getRecycleFiles(newestFirst: Boolean): List<HideFile> = FileStorage.getRecycleFiles(newestFirst)
