package com.talrobex.framework.utils;

import com.talrobex.hidemaster.work.helper.FileSizeFormatter;

import java.util.Locale;

/** Byte sizes and frequencies as short text ("1.5 GB"). */
public final class SizeFormatUtils {
    public static String formatSize(long bytes) {
        return formatSize(bytes, true);
    }

    /** With space = true a space separates number and unit. */
    public static String formatSize(long bytes, boolean space) {
        String[] parts = FileSizeFormatter.formatSizeParts(bytes);
        return parts[0] + (space ? " " : "") + parts[1];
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
