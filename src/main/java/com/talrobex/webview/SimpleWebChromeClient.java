package com.talrobex.webview;

/** A permission interceptor given as a plain object. */
public interface SimpleWebChromeClient extends PermissionInterceptor {
}
