/*
 * Writes an info-level message through OkHttp's platform logger, without a throwable.
 */
package com.talrobex.hidemaster.util.log;

import okhttp3.internal.platform.Platform;

public final class Logger {

    public static void info(String msg) {
        Platform.get().log(msg, Platform.INFO, null);
    }
}
