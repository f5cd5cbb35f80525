package com.talrobex.hide

import java.io.File

object PathUtil {
    /** The folder name of a folder path (a bare name stays as it is). */
    @JvmStatic
    fun getDir(path: String?): String = File(path ?: "").name
}
