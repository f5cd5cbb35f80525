package com.talrobex.hidemaster.util.analytics

/** MIME type for sharing files of an action type ("photo", "video", "audio", "doc"). */
fun toMimeType(actionType: String): String = when (actionType) {
    "photo" -> "image/*"
    "video" -> "video/*"
    "audio" -> "audio/*"
    else -> "*/*"
}
