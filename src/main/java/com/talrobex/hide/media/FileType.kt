/*
 * Extension properties that classify a HideFile as image or video by its ext value.
 */
package com.talrobex.hide.media

import com.talrobex.hide.file.HideFile

val HideFile.isImage: Boolean
    get() = MediaTypes.isImage(ext)

val HideFile.isVideo: Boolean
    get() = MediaTypes.isVideo(ext)
