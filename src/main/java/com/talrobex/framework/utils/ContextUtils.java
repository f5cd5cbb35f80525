/*
 * Static access to the application Context, delegated to AppContext.getContext().
 */
package com.talrobex.framework.utils;

import android.content.Context;

public final class ContextUtils {
    public static Context getContext() {
        return AppContext.getContext();
    }
}
