/*
 * Web chrome client that drives a progress helper, forwards page titles to an optional listener
 * and decides whether geolocation prompts reach the page. onCreate supplies the activity, which is
 * used for permission checks and for the lazily built helper. destroy resets the helper, drops the
 * activity and listener, and sets a flag that stops later progress updates from rebuilding the
 * helper.
 */
package com.talrobex.hidemaster.ui.activity.browser.webview

import android.app.Activity
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hidemaster.work.helper.ExceptionTipsHelper
import com.talrobex.webview.PermissionUtils
import com.talrobex.webview.WebChromeClient
import com.talrobex.webview.WebPermissions
import java.util.ArrayList

class ChromeClientWithCallback(
    var callback: OnTitleListener?
) : WebChromeClient(), WebClientLifeCycle {

    /**
     * This is built on the first progress callback, so it takes whatever activity onCreate has set
     * by then.
     */
    private var progressHandler: ExceptionTipsHelper? = null
    private var destroyed = false
    private var activity: Activity? = null

    // 首次请求定位时不检查已被拒绝的权限
    private var firstGeolocationRequest = true

    override fun destroy() {
        progressHandler?.reset()
        progressHandler = null
        activity = null
        destroyed = true
        callback = null
    }

    override fun onCreate(activity: Activity) {
        this.activity = activity
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        LogUtils.debug("Browser", "onGeolocationPermissionsShowPrompt: $origin")
        val deniedPermissions: MutableList<String> = ArrayList()
        val listPermissions = PermissionUtils.getDeniedPermissions(activity, WebPermissions.LOCATION)
        if (listPermissions.isNotEmpty() && activity != null) {
            // On the first prompt no permissions are collected, so the request always goes to
            // super.
            if (!firstGeolocationRequest) {
                for (permission in listPermissions) {
                    // After an earlier request, false here usually means the system will not show
                    // the dialog again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)) {
                        deniedPermissions.add(permission)
                    }
                }
            }
        }
        // The origin is refused, without retaining the choice, only when every denied permission
        // is blocked. For example, with 2 denied and 1 blocked, the prompt goes to super.
        if (listPermissions.size == deniedPermissions.size && deniedPermissions.size > 0) {
            callback?.invoke(origin, false, false)
        } else {
            firstGeolocationRequest = false
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Checked after super so that a destroyed client never recreates the helper.
        if (destroyed) return
        if (progressHandler == null) {
            progressHandler = ExceptionTipsHelper(activity, null)
        }
        progressHandler?.setProgress(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        callback?.onTitleReceived(view, title)
    }

    interface OnTitleListener {
        fun onTitleReceived(view: WebView?, title: String?)
    }
}
