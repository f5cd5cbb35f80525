package com.talrobex.framework.utils.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Turns a log call into a line of the log file. */
public interface LogFormatter {
    String format(LogUtils.Level level, String tag, String msg, Throwable throwable);

    /** "time L/tag: msg" plus the stack trace, if any. */
    class DefaultFormatter implements LogFormatter {
        @Override
        public String format(LogUtils.Level level, String tag, String msg, Throwable throwable) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
            String line = time + " " + level.getLevelString() + "/" + tag + ": " + msg + "\n";
            return throwable == null ? line : line + Log.getStackTraceString(throwable) + "\n";
        }
    }
}
