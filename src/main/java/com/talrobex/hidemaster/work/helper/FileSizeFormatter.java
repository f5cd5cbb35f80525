/*
 * Formats byte counts into a number and a unit, switching to the next unit once a value reaches
 * 1000 of the smaller one, and builds progress and speed strings from that. Alongside are helpers
 * for durations, file names, extensions, url parts and folder-relative paths, plus a check for
 * calculator operator keys. The size formatting shares one NumberFormat set up in the static
 * block.
 */
package com.talrobex.hidemaster.work.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.talrobex.framework.utils.FileUtils;
import com.talrobex.hidemaster.R;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 文件大小转字符串格式工具
 */
public class FileSizeFormatter {
    public static final float FLOAT_KB = 1024.0f;
    public static final float FLOAT_MB = 1024.0f * 1024;
    public static final float FLOAT_GB = 1024.0f * 1024 * 1024;
    public static final long BYTES_PER_KB = 1024;
    public static final long BYTES_PER_MB = 1024 * 1024;
    public static final long BYTES_PER_GB = 1024 * 1024 * 1024;
    public static final long BYTES_100_MB = 1024 * 1024 * 100;
    public static final long KB_BYTES = 1024 * 1;
    public static final long MB_BYTES = 1024 * 1024 * 1;
    public static final long GB_BYTES = 1024 * 1024 * 1024;
    public static final long TB_BYTES = 1024L * 1024 * 1024 * 1024;
    public static final long PB_BYTES = 1024L * 1024 * 1024 * 1024 * 1024;

    /**
     * Uses the default locale, so the decimal separator follows the device; limited to at most two
     * decimals below.
     */
    public static NumberFormat numberFormat = NumberFormat.getInstance();

    static {
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(0);
    }

    /**
     * 不保留0
     */
    public static String formatSize(long sizeInByte) {
        // No space joins number and unit: 1536 bytes gives "1.5KB".
        String result[] = formatSizeParts(sizeInByte);
        return result[0] + result[1];
    }

    /**
     * 格式化文件大小，让其更加简洁。
     *
     * @param sizeInByte
     * @return 一个长度为2的字符串数组，前一个是大小数值，后一个是大小单位，如KB
     */
    public static String[] formatSizeParts(long sizeInByte) {
        String[] result = new String[2];
        // 达到 1000 个下级单位即切换到上一级单位显示
        if ((float) sizeInByte >= 1000 * FileSizeFormatter.FLOAT_MB) {
            // The GB threshold is 1000 MB, i.e. 1,048,576,000 bytes, so a value right there shows
            // as "0.98" GB (0.9765625 rounded to two decimals).
            result[1] = "GB";
            // Anything above 999 GB is capped at the text "999" GB.
            if ((float) sizeInByte > 999 * FileSizeFormatter.FLOAT_GB){
                result[0] = "999";
            }else if (sizeInByte >= 100*FileSizeFormatter.GB_BYTES){
                result[0] = numberFormat.format((float)sizeInByte/FileSizeFormatter.GB_BYTES);
            }else if (sizeInByte >= 10*FileSizeFormatter.GB_BYTES){
                result[0] = numberFormat.format((float)sizeInByte/FileSizeFormatter.GB_BYTES);
            }else{
                result[0] = numberFormat.format((float)sizeInByte/FileSizeFormatter.GB_BYTES);
            }

        } else if ((float) sizeInByte >= 1000 * FileSizeFormatter.FLOAT_KB) {
            // MB covers 1000 KB (1,024,000 bytes) up to the GB threshold; e.g. 1,500,000 bytes is
            // 1.4305 MB, shown as "1.43".
            result[1] = "MB";
            if (sizeInByte >= 100 * FileSizeFormatter.MB_BYTES) {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.MB_BYTES);
            } else if (sizeInByte >= 10 * FileSizeFormatter.MB_BYTES) {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.MB_BYTES);
            } else {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.MB_BYTES);
            }
        } else if (sizeInByte >= 1000) {
            // KB starts at 1000 bytes, so 1000 bytes shows as "0.98" KB.
            result[1] = "KB";
            if (sizeInByte >= FileSizeFormatter.FLOAT_KB * 100) {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.KB_BYTES);
            } else if (sizeInByte >= FileSizeFormatter.FLOAT_KB * 10) {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.KB_BYTES);
            } else {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.KB_BYTES);
            }
        } else {
            // Negative sizes are shown as 0 B; 0 to 999 bytes print as whole numbers.
            if (sizeInByte < 0) {
                sizeInByte = 0;
            }
            result[1] = "B";
            result[0] = String.valueOf(sizeInByte);
        }
        return result;
    }

    /** "12.3 MB/45.6 MB". */
    public static String formatProgress(long current, long total) {
        // Both sides go through formatSize, e.g. 512 and 2048 give "512B/2KB".
        return formatSize(current) + "/" + formatSize(total);
    }

    /** A speed in bytes per second: "1.2 MB/s". */
    public static String format(long bytesPerSecond) {
        return formatSize(bytesPerSecond) + "/s";
    }

    /** Seconds as "m:ss" or "h:mm:ss"; empty for none. */
    public static String formatDuration(long seconds) {
        // Zero or negative input gives "". Example: 3725 s is 1 h, 2 min and 5 s, giving
        // "1:02:05"; 125 s gives "2:05". Locale.US keeps the digits ASCII.
        if (seconds <= 0) return "";
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    /** A title usable as a file name (no path or reserved characters). */
    public static String formatFileName(String name) {
        // Each backslash, slash, colon, asterisk, question mark, double quote, angle bracket,
        // pipe, CR, LF and tab becomes "_", then surrounding whitespace is trimmed; null gives "".
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_").trim();
    }

    /** A url without its query, for reports. */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        int q = url.indexOf('?');
        // Cuts at the first '?', so "a/b?x=1" becomes "a/b"; a url without one is returned
        // unchanged.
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
        // Without the separator the whole text is returned; "a/b/c" with "/" gives "c".
        return i < 0 ? text : text.substring(i + separator.length());
    }

    /** "mp4" (or ".mp4" with the dot) of "a.mp4"; "" when there is none. */
    public static String getExtension(String name, boolean withDot) {
        String extension = FileUtils.getExtension(name);
        return withDot && !extension.isEmpty() ? "." + extension : extension;
    }

    /** The path moved into a sibling folder: ".../old/a.mp4" with "new" gives ".../new/a.mp4". */
    public static String appendName(String path, String dirName) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Uses the grandparent folder as the base; when there is no grandparent, root is null and
        // the result is dirName/name resolved against the working directory.
        File root = parent == null ? null : parent.getParentFile();
        return new File(new File(root, dirName), file.getName()).getAbsolutePath();
    }
    public static String buildPath(String dir, String name) {
        // Adds a separator only when dir does not already end with one, so "/a/" and "/a" with "b"
        // both give "/a/b".
        return dir.endsWith(File.separator) ? dir + name : dir + File.separator + name;
    }

    /** The part of the path after the folder named marker ("" when the marker is absent). */
    public static String getRelativePath(String path, String marker) {
        if (path == null) return "";
        int i = path.indexOf(File.separator + marker + File.separator);
        // Skips the marker plus the separator on each side of it, hence the +2. Example:
        // "/sdcard/app/photos/a.jpg" with "app" finds "/app/" at 7 and returns from 12, giving
        // "photos/a.jpg". Only the first match counts.
        return i < 0 ? "" : path.substring(i + marker.length() + 2);
    }

    /** The folder part of getRelativePath (without the file name). */
    public static String getRelativeFolder(String path, String marker) {
        String rel = getRelativePath(path, marker);
        int i = rel.lastIndexOf(File.separatorChar);
        // "photos/a.jpg" gives "photos"; a file directly under the marker gives "".
        return i < 0 ? "" : rel.substring(0, i);
    }

    public static String getFileName(String path) {
        return path == null ? "" : new File(path).getName();
    }

    /** File name without its extension. */
    public static String getBaseName(String name) {
        String n = getFileName(name);
        int dot = n.lastIndexOf('.');
        // A dot at index 0 is not taken as an extension, so ".nomedia" stays whole; "a.tar.gz"
        // gives "a.tar".
        return dot <= 0 ? n : n.substring(0, dot);
    }

    /** Calculator keys whose symbol is drawn larger. */
    public static boolean isSpecialMark(int textResId) {
        // Compares the resource id with the five operator strings plus, minus, mul, div and equal.
        return textResId == R.string.plus || textResId == R.string.minus || textResId == R.string.mul
                || textResId == R.string.div || textResId == R.string.equal;
    }
}
