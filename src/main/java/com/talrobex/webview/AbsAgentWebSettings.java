/*
 * Applies a fixed set of WebView settings in toSetting and keeps the WebSettings it changed, so
 * setMixedContentMode and getWebSettings later act on that same object. AgentWeb calls toSetting,
 * bindAgentWeb and setDownloader in that order while building a page. toSetting must therefore run
 * before the other methods have anything to work on.
 */
package com.talrobex.webview;

import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Default settings of the browser's WebView (JavaScript, storage, zoom, mixed content). */
public abstract class AbsAgentWebSettings implements IAgentWebSettings<WebSettings>, WebListenerManager {
    private WebSettings settings;

    public IAgentWebSettings<?> toSetting(WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAllowFileAccess(false);
        return this;
    }

    /**
     * Does nothing before toSetting has run, while settings is still null. It also does nothing
     * below Lollipop, where this WebSettings call is not available.
     */
    void setMixedContentMode(int mode) {
        if (settings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) settings.setMixedContentMode(mode);
    }

    @Override
    public WebSettings getWebSettings() {
        return settings;
    }

    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        webView.setDownloadListener(downloadListener);
        return this;
    }

    public void bindAgentWeb(AgentWeb agentWeb) {
    }
}
