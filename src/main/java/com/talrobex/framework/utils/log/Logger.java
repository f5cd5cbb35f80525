package com.talrobex.framework.utils.log;

/** The logger as CrashHandler and others name it: LogUtils under another name. */
public final class Logger extends LogUtils {
    private Logger() {
    }
}
