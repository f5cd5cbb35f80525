/*
 * Two callbacks a screen exposes: redraw after an operation, optionally tagged, and confirm.
 */
package com.talrobex.hidemaster.ui.activity.operation

interface BaseUiView {
    fun updateUi(tag: String? = null)
    fun confirmClick()
}
