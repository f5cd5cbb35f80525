/*
 * Hands out the application Context by delegating to AppContext.getContext().
 */
package com.talrobex.framework.utils;

import android.content.Context;

public final class ContextHolder {
    public static Context getContext() {
        return AppContext.getContext();
    }
}
