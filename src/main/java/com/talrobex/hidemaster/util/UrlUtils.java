package com.talrobex.hidemaster.util;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtils {
    /** Host and path of a url without query or fragment ("a.com/x" for "https://a.com/x?y"); null for none. */
    public static String getPath(String url) {
        if (TextUtils.isEmpty(url)) return null;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return host == null ? null : host + (uri.getPath() == null ? "" : uri.getPath());
    }
}
