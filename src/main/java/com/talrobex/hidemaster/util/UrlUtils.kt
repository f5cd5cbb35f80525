package com.talrobex.hidemaster.util

import android.net.Uri

object UrlUtils {
    /** Host and path of a url without query or fragment ("a.com/x" for "https://a.com/x?y"); null for none. */
    @JvmStatic
    fun getPath(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val uri = Uri.parse(url)
        return uri.host?.let { it + (uri.path ?: "") }
    }
}
