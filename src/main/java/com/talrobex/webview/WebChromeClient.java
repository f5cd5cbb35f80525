package com.talrobex.webview;

/** Base chrome client of the browser's WebView. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
