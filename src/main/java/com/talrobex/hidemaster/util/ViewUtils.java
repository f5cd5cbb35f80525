/*
 * Detaches a view from its parent ViewGroup, and leaves a null view or a non-ViewGroup parent
 * alone.
 */
package com.talrobex.hidemaster.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
