package com.talrobex.framework.utils;

import java.util.Locale;

/** Byte sizes and frequencies as short text ("1.5 GB"). */
public final class SizeFormatUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatSize(long bytes) {
        return formatSize(bytes, true);
    }

    /** With space = true a space separates number and unit. */
    public static String formatSize(long bytes, boolean space) {
        double v = Math.max(bytes, 0);
        int u = 0;
        while (v >= 1024 && u < UNITS.length - 1) {
            v /= 1024;
            u++;
        }
        String num = u == 0 ? String.valueOf((long) v) : String.format(Locale.ENGLISH, "%.2f", v);
        return num + (space ? " " : "") + UNITS[u];
    }

    public static String format(long bytes, boolean space) {
        return formatSize(bytes, space);
    }

    /** kHz to text ("1.8 GHz"). */
    public static String formatFrequency(long khz) {
        if (khz >= 1000000) return String.format(Locale.ENGLISH, "%.1f GHz", khz / 1000000f);
        if (khz >= 1000) return String.format(Locale.ENGLISH, "%.0f MHz", khz / 1000f);
        return khz + " kHz";
    }
}
