package com.talrobex.hidemaster.work.helper;

import java.text.NumberFormat;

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
    /**
     * The L makes the product long; 1024 to the fourth as an int would overflow.
     */
    public static final long TB_BYTES = 1024L * 1024 * 1024 * 1024;
    public static final long PB_BYTES = 1024L * 1024 * 1024 * 1024 * 1024;

    /**
     * Uses the default locale, so separators follow the device. Shows at most two fraction digits
     * with trailing zeros dropped. This one instance is shared, and NumberFormat is not
     * synchronized.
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
        // No space between number and unit, e.g. 1536 gives "1.5KB".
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
            result[1] = "GB";
            // Above 999 GB the number is capped at "999".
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
            result[1] = "MB";
            if (sizeInByte >= 100 * FileSizeFormatter.MB_BYTES) {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.MB_BYTES);
            } else if (sizeInByte >= 10 * FileSizeFormatter.MB_BYTES) {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.MB_BYTES);
            } else {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.MB_BYTES);
            }
        } else if (sizeInByte >= 1000) {
            result[1] = "KB";
            if (sizeInByte >= FileSizeFormatter.FLOAT_KB * 100) {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.KB_BYTES);
            } else if (sizeInByte >= FileSizeFormatter.FLOAT_KB * 10) {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.KB_BYTES);
            } else {
                result[0] = numberFormat.format((float) sizeInByte / FileSizeFormatter.KB_BYTES);
            }
        } else {
            // Negative sizes show as "0B".
            if (sizeInByte < 0) {
                sizeInByte = 0;
            }
            result[1] = "B";
            result[0] = String.valueOf(sizeInByte);
        }
        return result;
    }
}
