/*
 * Every caller shares one static timestamp, so an accepted click anywhere blocks clicks everywhere
 * for 500 ms. The four differently named methods all simply call canClick.
 */
package com.talrobex.hidemaster.util;

import android.os.SystemClock;

/** Drops a click that comes within 500 ms of the last accepted one. */
public final class ClickGuard {
    private static final long INTERVAL_MS = 500;
    private static long lastClick;

    public ClickGuard() {
    }

    /**
     * Synchronized so that two threads cannot both pass within the same window.
     */
    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL_MS) return false;
        lastClick = now;
        return true;
    }

    public static boolean allowClick() {
        return canClick();
    }

    public static boolean isAllowed() {
        return canClick();
    }

    public static boolean isClickAllowed() {
        return canClick();
    }

    public static boolean isValidClick() {
        return canClick();
    }
}
