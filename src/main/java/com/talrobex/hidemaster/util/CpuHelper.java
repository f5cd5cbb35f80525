/*
 * Gathers CPU details from three sources: Runtime for the core count, the first matching line of
 * /proc/cpuinfo for model and serial, and the first line of a cpufreq file for the clock. Read
 * failures are caught inside the readers and become null. Callers turn that null into 0, an empty
 * string or a Build field.
 */
package com.talrobex.hidemaster.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/** CPU facts for the device report: cores, model and clock from /proc and /sys. */
public final class CpuHelper {
    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Highest clock of cpu0 in kHz, 0 when unknown. */
    public static long getMaxFrequency() {
        String v = readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        try {
            // A file holding "1804800" gives 1804800, and text that is not a number gives 0.
            return v == null ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getFrequency() {
        return String.valueOf(getMaxFrequency());
    }

    public static String getModel() {
        String hw = cpuInfo("Hardware");
        return hw != null ? hw : Build.HARDWARE;
    }

    public static String getCpuId() {
        String serial = cpuInfo("Serial");
        return serial != null ? serial : "";
    }

    /** The board/hardware platform name. */
    public static String getHardDisk() {
        return Build.BOARD;
    }

    private static String cpuInfo(String key) {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith(key)) {
                    int i = line.indexOf(':');
                    // The first line starting with the key wins. Its value is everything after the
                    // first colon, trimmed, and a matching line without a colon is skipped.
                    if (i > 0) return line.substring(i + 1).trim();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String readLine(String path) {
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            return r.readLine();
        } catch (Exception e) {
            return null;
        }
    }
}
