package com.talrobex.hidemaster.util;

import android.content.Context;
import android.content.res.Resources;

import com.talrobex.framework.utils.AppContext;

/** dp to pixel conversion and screen sizes. */
public final class DensityUtils {
    private static float density(Context context) {
        Context c = context != null ? context : AppContext.getContext();
        return c != null ? c.getResources().getDisplayMetrics().density : Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * density(context));
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(int dp) {
        return dp2px(null, (float) dp);
    }

    /** The standard 24 dp icon size in pixels. */
    public static int dp2px(Context context) {
        return dp2px(context, 24f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        return com.talrobex.hidemaster.util.screen.NavBarHelper.getNavigationBarHeight(context);
    }
}
