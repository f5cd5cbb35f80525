package com.talrobex.hidemaster.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/** Text forms of sizes, speeds, durations and of file names taken from urls. */
public class FileSizeFormatter {
    public static String formatSize(long bytes) {
        return com.talrobex.hidemaster.work.helper.FileSizeFormatter.formatSize(bytes);
    }

    /** "12.3 MB/45.6 MB". */
    public static String formatProgress(long current, long total) {
        return formatSize(current) + "/" + formatSize(total);
    }

    /** A speed in bytes per second: "1.2 MB/s". */
    public static String format(long bytesPerSecond) {
        return formatSize(bytesPerSecond) + "/s";
    }

    /** Seconds as "m:ss" or "h:mm:ss"; empty for none. */
    public static String formatDuration(long seconds) {
        if (seconds <= 0) return "";
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    /** A title usable as a file name (no path or reserved characters). */
    public static String formatFileName(String name) {
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_").trim();
    }

    /** A url without its query, for reports. */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        int q = url.indexOf('?');
        return q >= 0 ? url.substring(0, q) : url;
    }

    /** The path part of a url ("" for none). */
    public static String getPath(String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    public static String substringAfterLast(String text, String separator) {
        if (text == null) return "";
        int i = text.lastIndexOf(separator);
        return i < 0 ? text : text.substring(i + separator.length());
    }

    /** "mp4" (or ".mp4" with the dot) of "a.mp4"; "" when there is none. */
    public static String getExtension(String name, boolean withDot) {
        if (name == null) return "";
        int i = name.lastIndexOf('.');
        if (i < 0 || i == name.length() - 1) return "";
        return withDot ? name.substring(i) : name.substring(i + 1);
    }

    /** The path moved into a sibling folder: ".../old/a.mp4" with "new" gives ".../new/a.mp4". */
    public static String appendName(String path, String dirName) {
        File file = new File(path);
        File parent = file.getParentFile();
        File root = parent == null ? null : parent.getParentFile();
        return new File(new File(root, dirName), file.getName()).getAbsolutePath();
    }
}
