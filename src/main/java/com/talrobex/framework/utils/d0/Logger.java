package com.talrobex.framework.utils.d0;

import com.talrobex.framework.utils.log.LogUtils;

/** LogUtils under its obfuscated package name (d0 = log), as the app's code calls it. */
public final class Logger extends LogUtils {
    private Logger() {
    }
}
