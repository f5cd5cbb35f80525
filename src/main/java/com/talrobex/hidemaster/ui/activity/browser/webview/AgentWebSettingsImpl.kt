/*
 * Tunes an AgentWeb WebView and sends its downloads to an external app instead of fetching them in
 * place. toSetting takes the parent's settings, enables wide viewport and overview mode, and
 * strips one fixed token from the user agent. setDownloader installs a listener that turns each
 * download URL into an ACTION_VIEW intent. onCreate and bindAgentWeb supply the activity and
 * AgentWeb, and destroy clears both. If setDownloader runs before onCreate or bindAgentWeb, the
 * listener is built with a null activity or permission interceptor.
 */
package com.talrobex.hidemaster.ui.activity.browser.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.DownloadListener
import android.webkit.WebView
import android.widget.Toast
import com.talrobex.webview.AbsAgentWebSettings
import com.talrobex.webview.AgentWeb
import com.talrobex.webview.IAgentWebSettings
import com.talrobex.webview.WebDownloadListener
import com.talrobex.webview.WebListenerManager

class AgentWebSettingsImpl : AbsAgentWebSettings(), WebClientLifeCycle {

    private var activity: Activity? = null
    private var agentWeb: AgentWeb? = null

    override fun destroy() {
        agentWeb = null
        activity = null
    }

    override fun onCreate(activity: Activity) {
        this.activity = activity
    }

    override fun bindAgentWeb(agentWeb: AgentWeb?) {
        this.agentWeb = agentWeb
    }

    override fun toSetting(view: WebView?): IAgentWebSettings<*> {
        val settings = super.toSetting(view)
        // With loadWithOverviewMode below, this makes pages honour their viewport meta tag and
        // open zoomed out to fit the screen width.
        settings.getWebSettings().useWideViewPort = true
        settings.getWebSettings().loadWithOverviewMode = true
        var ua = settings.getWebSettings().userAgentString
        // 去掉 UA 中的 UCBrowser 标记
        ua = ua.replace(" UCBrowser/11.6.4.950 ", "", false)
        settings.getWebSettings().userAgentString = ua
        return settings
    }

    override fun setDownloader(
        view: WebView,
        listener: DownloadListener?
    ): WebListenerManager {
        // 下载链接统一交给外部浏览器打开
        val downloadListener = object : WebDownloadListener(activity, view, agentWeb?.getPermissionInterceptor()) {
            // Only the URL is used; the user agent, disposition, MIME type and length are ignored,
            // and a null URL is dropped without feedback.
            override fun handleDownload(
                url: String?,
                userAgent: String?,
                contentDisposition: String?,
                mimeType: String?,
                contentLength: Long
            ) {
                if (url != null) {
                    openExternal(url)
                }
            }
        }
        // The wrapper replaces the listener argument, so a listener passed in by the caller is
        // never forwarded.
        return super.setDownloader(view, downloadListener)
    }

    private fun openExternal(url: String) {
        // The activity is read at call time, so after destroy the URL is dropped without any
        // toast.
        if (activity != null) {
            if (TextUtils.isEmpty(url) || url.startsWith("file://")) {
                Toast.makeText(activity, "$url 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            try {
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "$url 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
