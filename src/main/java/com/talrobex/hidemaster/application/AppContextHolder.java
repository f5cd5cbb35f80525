/*
 * Holds a process-wide Context and the latest clean-result header in static fields, so any code
 * can set and read them without passing references; nothing here synchronizes access.
 */
package com.talrobex.hidemaster.application;

import android.content.Context;

import com.talrobex.hidemaster.work.model.clean.CleanResultHeaderModel;

public class AppContextHolder {
    private static Context context;

    private static CleanResultHeaderModel cleanResultHeader;


    public static Context getContext() {
        return context;
    }

    public static CleanResultHeaderModel getCleanResultHeader() {
        return cleanResultHeader;
    }

    /**
     * Only drops the stored reference; getContext returns null afterwards until setContext is
     * called again.
     */
    public static void clearContext() {
        context = null;
    }

    public static void setCleanResultHeader(CleanResultHeaderModel cleanResultHeader) {
        AppContextHolder.cleanResultHeader = cleanResultHeader;
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }
}
