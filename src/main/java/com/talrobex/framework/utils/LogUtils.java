package com.talrobex.framework.utils;

/** Holder of the nested Logger name some files import: log.LogUtils under another name. */
public final class LogUtils {
    private LogUtils() {
    }

    public static final class Logger extends com.talrobex.framework.utils.log.LogUtils {
        private Logger() {
        }
    }
}
