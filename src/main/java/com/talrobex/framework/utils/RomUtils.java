package com.talrobex.framework.utils;

import android.os.Build;

public final class RomUtils {
    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** ROMs whose launcher icons need extra padding (MIUI, EMUI). */
    public static boolean isSpecialRom() {
        return isMiui() || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
