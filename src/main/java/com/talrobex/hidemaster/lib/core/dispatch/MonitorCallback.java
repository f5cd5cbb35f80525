/*
 * Callbacks that MonitorManager calls, one method per key_action value, with arguments taken from
 * the same event bundle.
 */
package com.talrobex.hidemaster.lib.core.dispatch;

import android.content.ComponentName;

/**
 * What the monitor service reports to the main process.
 */
public interface MonitorCallback {
    void onStartMonitor();

    void onResumeMonitor();

    void onPauseMonitor();

    void onUsageStatsPermissionDenied();

    void onDestroyMonitor();

    void onSwitchApp(ComponentName preComponent, ComponentName topComponent);

    void onPackageChanged(String action, String pkgName);

    void onScreenChanged(String event);

    void onStartService(String from, boolean pull);
}
