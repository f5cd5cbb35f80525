/*
 * Web container callback that force-hides any tip popup and then returns false from handle.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import com.talrobex.hidemaster.work.helper.TipPopupHelper
import com.talrobex.webview.WebContainer

internal object PermissionCallback : WebContainer.Config.Callback {
    override fun handle(): Boolean {
        TipPopupHelper.hidePopup(forced = true)
        return false
    }
}
