/*
 * Exposes the WebSettings object that an implementation configured.
 */
package com.talrobex.webview;

public interface IAgentWebSettings<T extends android.webkit.WebSettings> {
    T getWebSettings();
}
