/*
 * Mutable holder for one NestedScrollAgentWebView reference, which starts out null.
 */
package com.talrobex.hidemaster.ui.activity.webview;

import com.talrobex.webview.NestedScrollAgentWebView;

/**
 * webview容器
 */
public class WebViewHolder {
    public NestedScrollAgentWebView webView;
}
