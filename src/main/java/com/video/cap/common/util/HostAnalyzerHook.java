package com.video.cap.common.util;

/** Switches the page analyzer's script rules on or off. */
public class HostAnalyzerHook {
    private static volatile boolean enabled = true;

    public static void hook(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
