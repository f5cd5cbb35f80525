package com.video.cap.common.util;

/** Turns the page analyzer's debug log on or off. */
public class HostAnalyzerHook {
    private static volatile boolean enabled;

    public static void hook(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
