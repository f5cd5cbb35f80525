/*
 * Every dp overload funnels into dp2px(Context, float), which hands the work to DisplayUtils. The
 * overloads without a context pass null, which is replaced by the application context. Screen
 * sizes come from DisplayUtils and the navigation bar height from NavBarHelper.
 */
package com.talrobex.hidemaster.util;

import android.content.Context;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.DisplayUtils;

/** dp to pixel conversion and screen sizes. */
public final class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context != null ? context : AppContext.getContext(), dp);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(int dp) {
        // The int is widened to float, so dp2px(8) and dp2px(8f) give the same pixels.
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
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        return com.talrobex.hidemaster.util.screen.NavBarHelper.getNavigationBarHeight(context);
    }
}
