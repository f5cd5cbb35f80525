/*
 * Tells whether the default locale lays out text right to left, as Arabic and Hebrew do.
 */
package com.talrobex.framework.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class RtlUtils {
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
