/*
 * Schedules and cancels main-thread Runnables by forwarding to ThreadUtils' shared main Handler.
 */
package com.talrobex.framework.utils;

/** Main-thread delayed tasks. */
public final class HandlerUtils {
    public static void postDelayed(Runnable task, long delayMs) {
        ThreadUtils.postDelayed(task, delayMs);
    }

    public static void removeCallbacks(Runnable task) {
        ThreadUtils.removeCallbacks(task);
    }
}
