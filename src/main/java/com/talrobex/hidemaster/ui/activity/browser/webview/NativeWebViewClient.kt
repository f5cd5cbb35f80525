/*
 * WebViewClient that forwards page start, page finish and the older onReceivedError to an
 * OnWebViewCallback. As a WebClientLifeCycle, it receives the activity in onCreate and drops both
 * the activity and the callback in destroy.
 */
package com.talrobex.hidemaster.ui.activity.browser.webview

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/** The browser page's client: passes page start, finish and main-frame errors to the page. */
class NativeWebViewClient(private var callback: OnWebViewCallback?) : WebViewClient(), WebClientLifeCycle {
    private var activity: Activity? = null

    override fun onCreate(activity: Activity) {
        this.activity = activity
    }

    override fun destroy() {
        // After destroy, every forwarded event finds a null callback and is ignored, and neither
        // reference is held any longer.
        activity = null
        callback = null
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        callback?.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        callback?.onPageFinished(view, url)
    }

    /**
     * Only the deprecated four-argument form is overridden; WebView calls it for main-frame
     * errors.
     */
    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        callback?.onReceivedError(view, errorCode, description, failingUrl)
    }

    interface OnWebViewCallback {
        fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
        fun onPageFinished(view: WebView?, url: String?)
        fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)
    }
}
