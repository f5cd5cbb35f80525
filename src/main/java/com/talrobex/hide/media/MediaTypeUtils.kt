package com.talrobex.hide.media

import android.webkit.MimeTypeMap

/** MIME type of a file from its extension. */
object MediaTypeUtils {
    /** The type known for the path's extension; when unknown, the wildcard type if [anyWhenUnknown], else null. */
    @JvmStatic
    fun getMimeType(path: String?, anyWhenUnknown: Boolean): String? {
        val ext = MimeTypeMap.getFileExtensionFromUrl(path ?: return null).lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: if (anyWhenUnknown) "*/*" else null
    }
}
