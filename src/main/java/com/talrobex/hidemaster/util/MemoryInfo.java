package com.talrobex.hidemaster.util;

import android.app.ActivityManager;
import android.content.Context;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.SizeFormatUtils;

/** RAM size and use of the device. */
public final class MemoryInfo {
    private static ActivityManager.MemoryInfo read() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) am.getMemoryInfo(info);
        return info;
    }

    /** Total RAM as text ("3.72 GB"). */
    public static String getTotalRam() {
        return SizeFormatUtils.formatSize(read().totalMem);
    }

    /** Used RAM in percent (0-100). */
    public static int getMemoryUsagePercent() {
        ActivityManager.MemoryInfo info = read();
        if (info.totalMem <= 0) return 0;
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }
}
