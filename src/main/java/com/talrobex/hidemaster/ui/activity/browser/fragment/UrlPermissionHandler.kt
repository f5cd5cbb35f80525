/*
 * Chrome client hook that logs the url, first permission and action of each request, and always
 * returns false.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import android.util.Log
import com.talrobex.webview.SimpleWebChromeClient

internal object UrlPermissionHandler : SimpleWebChromeClient {
    override fun intercept(url: String, permission: Array<String>, action: String): Boolean {
        // Reading permission[0] means the array must hold at least one entry.
        Log.i("Browser", "mUrl:" + url + "  permission:" + permission[0] + " action:" + action)
        return false
    }
}
