package com.talrobex.webview;

import android.webkit.DownloadListener;
import android.webkit.WebView;

/** Sets the listeners of a WebView. */
public interface WebListenerManager {
    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
