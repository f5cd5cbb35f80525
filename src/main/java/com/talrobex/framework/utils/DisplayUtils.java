/*
 * Converts dp to pixels with the display density, and reads the screen size in pixels from the
 * given Context's resources.
 */
package com.talrobex.framework.utils;

import android.content.Context;

public final class DisplayUtils {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes 28 px.
        return Math.round(dpToPx(context, dp));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
