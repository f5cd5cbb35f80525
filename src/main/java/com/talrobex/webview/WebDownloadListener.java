/*
 * Lets a PermissionInterceptor veto each download the WebView starts, and passes the others to the
 * subclass's handleDownload with the same arguments.
 */
package com.talrobex.webview;

import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

/** Hands file downloads the page starts to handleDownload. */
public abstract class WebDownloadListener implements DownloadListener {
    protected final Activity activity;
    protected final WebView webView;
    protected final PermissionInterceptor permissionInterceptor;

    public WebDownloadListener(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        this.activity = activity;
        this.webView = webView;
        this.permissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The interceptor gets the URL, an empty permission array and the action "download". A
        // true answer drops the download with no further call.
        if (permissionInterceptor != null && permissionInterceptor.intercept(url, new String[0], "download")) return;
        handleDownload(url, userAgent, contentDisposition, mimeType, contentLength);
    }

    public abstract void handleDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
