package com.talrobex.hidemaster.util;

import android.net.Uri;

import com.talrobex.hidemaster.R;

import java.io.File;
import java.util.Locale;

/** Path, name, size and duration text helpers. */
public final class FileSizeFormatter {
    public static String buildPath(String dir, String name) {
        return dir.endsWith(File.separator) ? dir + name : dir + File.separator + name;
    }

    public static String appendName(String path, String name) {
        return buildPath(path, name);
    }

    /** The part of the path after the folder named marker ("" when the marker is absent). */
    public static String getRelativePath(String path, String marker) {
        if (path == null) return "";
        int i = path.indexOf(File.separator + marker + File.separator);
        return i < 0 ? "" : path.substring(i + marker.length() + 2);
    }

    /** The folder part of getRelativePath (without the file name). */
    public static String getRelativeFolder(String path, String marker) {
        String rel = getRelativePath(path, marker);
        int i = rel.lastIndexOf(File.separatorChar);
        return i < 0 ? "" : rel.substring(0, i);
    }

    public static String getFileName(String path) {
        return path == null ? "" : new File(path).getName();
    }

    /** File name without its extension. */
    public static String getBaseName(String name) {
        String n = getFileName(name);
        int dot = n.lastIndexOf('.');
        return dot <= 0 ? n : n.substring(0, dot);
    }

    public static String getExtension(String name, boolean withDot) {
        String n = getFileName(name);
        int dot = n.lastIndexOf('.');
        if (dot < 0) return "";
        return withDot ? n.substring(dot) : n.substring(dot + 1);
    }

    public static String substringAfterLast(String text, String separator) {
        if (text == null) return "";
        int i = text.lastIndexOf(separator);
        return i < 0 ? text : text.substring(i + separator.length());
    }

    /** The path part of a URL. */
    public static String getPath(String url) {
        try {
            String p = Uri.parse(url).getPath();
            return p == null ? "" : p;
        } catch (Exception e) {
            return "";
        }
    }

    /** The host of a URL (the URL itself when it has none). */
    public static String formatUrl(String url) {
        try {
            String host = Uri.parse(url).getHost();
            return host == null ? url : host;
        } catch (Exception e) {
            return url;
        }
    }

    /** Characters not allowed in file names become "_". */
    public static String formatFileName(String name) {
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\n\\r\\t]", "_").trim();
    }

    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024L * 1024) return String.format(Locale.ENGLISH, "%.1fKB", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.ENGLISH, "%.1fMB", size / 1024f / 1024f);
        return String.format(Locale.ENGLISH, "%.1fGB", size / 1024f / 1024f / 1024f);
    }

    public static String format(long size) {
        return formatSize(size);
    }

    public static String formatProgress(long current, long total) {
        return formatSize(current) + "/" + formatSize(total);
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour. */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", h, m, s) : String.format(Locale.ENGLISH, "%02d:%02d", m, s);
    }

    /** Calculator keys whose symbol is drawn larger. */
    public static boolean isSpecialMark(int textResId) {
        return textResId == R.string.plus || textResId == R.string.minus || textResId == R.string.mul
                || textResId == R.string.div || textResId == R.string.equal;
    }
}
