/*
 * Each call asks ActivityManager for a fresh snapshot through the application context, so results
 * reflect the moment of the call.
 */
package com.talrobex.hidemaster.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import com.talrobex.framework.utils.AppContext;

/** The device's memory as ActivityManager reports it. */
public class MemoryInfo {

    private static ActivityManager.MemoryInfo read() {
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    /** Total RAM, formatted (e.g. "3.8 GB"). */
    public static String getTotalRam() {
        return Formatter.formatFileSize(AppContext.getContext(), read().totalMem);
    }

    /** Used share of RAM, 0-100. */
    public static int getMemoryUsagePercent() {
        ActivityManager.MemoryInfo info = read();
        if (info.totalMem <= 0) {
            return 0;
        }
        // Multiplies in long before dividing. For example, 4 GB total with 1 GB available gives 3
        // × 100 / 4 = 75, truncated toward zero.
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }
}
