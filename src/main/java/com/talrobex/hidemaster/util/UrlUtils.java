package com.talrobex.hidemaster.util;

public final class UrlUtils {
    /** The path part of a URL ("" when it has none). */
    public static String getPath(String url) {
        return FileSizeFormatter.getPath(url);
    }
}
