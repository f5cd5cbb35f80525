/*
 * Reports right-to-left layout for the default locale, through RtlUtils.
 */
package com.talrobex.framework.utils;

public final class LocaleUtils {
    public static boolean isRtl() {
        return RtlUtils.isRtl();
    }
}
