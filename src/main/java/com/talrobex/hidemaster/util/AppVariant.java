package com.talrobex.hidemaster.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Which build variant this is and which of the app's processes runs this code.
 * This build is the full variant; the process is told by its name: the package name is the main
 * process, "pkg:pN" a VirtualApp guest process.
 */
public final class AppVariant {
    private static final String VARIANT = "full";
    private static String processName;
    private static String packageName;

    private AppVariant() {
    }

    public static void init(Context context) {
        packageName = context.getPackageName();
        processName = readProcessName(context);
    }

    private static String readProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) return name;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) return info.processName;
            }
        }
        return context.getPackageName();
    }

    public static boolean isMainProcess() {
        return processName == null || processName.equals(packageName);
    }

    public static boolean isVirtualProcess() {
        return processName != null && processName.matches(".*:p\\d+");
    }

    public static boolean isFullVariant() {
        return "full".equals(VARIANT);
    }

    public static boolean isLiteVariant() {
        return "lite".equals(VARIANT);
    }

    public static boolean isPushVariant() {
        return isFullVariant() && isMainProcess();
    }

    public static boolean isAdEnabled() {
        return isMainProcess();
    }

    public static boolean shouldInitFirebase() {
        return isMainProcess();
    }

    /** The lite variant carries no virtual engine. */
    public static boolean isVirtualDisabled() {
        return isLiteVariant();
    }

    /** The engine runs in the app's own process and in its guest processes only. */
    public static boolean isVirtualUnsupported() {
        return !isMainProcess() && !isVirtualProcess();
    }
}
