/*
 * Shares ClickGuard's single timestamp, so it blocks alongside every other guarded click.
 */
package com.talrobex.hidemaster.util;

public final class DoubleClickCheck {
    public static boolean isClickAllowed() {
        return ClickGuard.canClick();
    }
}
