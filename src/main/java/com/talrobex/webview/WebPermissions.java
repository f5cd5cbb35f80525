/*
 * Groups the fine and coarse location permissions so both are requested together.
 */
package com.talrobex.webview;

import android.Manifest;

public class WebPermissions {
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
