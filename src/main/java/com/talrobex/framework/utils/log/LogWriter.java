package com.talrobex.framework.utils.log;

import com.talrobex.framework.utils.AppContext;

import java.io.File;

/** Where the log file lives. */
public interface LogWriter {
    String getLogPath();

    /** files/log/app.log of the app's private storage. */
    class DefaultLogWriter implements LogWriter {
        @Override
        public String getLogPath() {
            File dir = new File(AppContext.getContext().getFilesDir(), "log");
            dir.mkdirs();
            return new File(dir, "app.log").getAbsolutePath();
        }
    }
}
