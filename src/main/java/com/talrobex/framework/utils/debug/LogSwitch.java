package com.talrobex.framework.utils.debug;

import android.util.Log;

/** Debug switch for file logging: on with `setprop log.tag.HideMaster DEBUG`. */
public final class LogSwitch {
    public static boolean isEnabled() {
        return Log.isLoggable("HideMaster", Log.DEBUG);
    }
}
