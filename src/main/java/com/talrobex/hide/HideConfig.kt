/*
 * Holds the context, the internal and external SD roots and the hide directory name used to build
 * storage paths.
 */
package com.talrobex.hide

import android.content.Context

/**
 * Hide库的配置对象
 *
 */
class HideConfig(
    val context: Context,
    val internalSd: String,
    val externalSd: String,
    val hideDirectory: String
) {
    /**
     * The builder takes hideDirectory before internalSd, unlike HideConfig; build reorders them.
     * It keeps only the application context, and the external SD path defaults to empty.
     */
    class HideConfigBuilder(
        context: Context,
        private val hideDirectory: String,
        private val internalSd: String,
        private val externalSd: String = ""
    ) {
        private val context: Context = context.applicationContext
        fun build(): HideConfig {
            return HideConfig(context, internalSd, externalSd, hideDirectory)
        }
    }
}
