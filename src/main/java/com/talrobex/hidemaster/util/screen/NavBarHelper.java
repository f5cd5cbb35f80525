package com.talrobex.hidemaster.util.screen;

import android.content.Context;

public final class NavBarHelper {
    /** Height of the system navigation bar from the framework dimension, 0 when there is none. */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
