/*
 * Keeps one shared instance that writes the current wall-clock time in milliseconds to preferences
 * on each onServiceStarted call, overwriting the previous time.
 */
package com.talrobex.hidemaster.work.data;

import com.talrobex.framework.utils.PrefUtils;

/** Remembers when the lock monitor service last started. */
public class MonitorServiceHelper {
    private static final MonitorServiceHelper INSTANCE = new MonitorServiceHelper();

    public static MonitorServiceHelper getInstance() {
        return INSTANCE;
    }

    public void onServiceStarted() {
        PrefUtils.putLong("sp_monitor_service_started", System.currentTimeMillis());
    }
}
