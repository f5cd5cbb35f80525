package com.talrobex.webview;

/** Asked before the page gets a permission (camera, location...); true = refused here. */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
