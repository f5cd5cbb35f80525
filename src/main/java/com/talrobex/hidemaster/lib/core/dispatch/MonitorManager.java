/*
 * Singleton registry of MonitorCallback instances. dispatch reads key_action once and calls the
 * matching method on each registered callback in registration order. Callbacks are held in a
 * CopyOnWriteArrayList, so a callback added during a dispatch does not disturb the loop, which
 * keeps iterating the snapshot taken when it began.
 */
package com.talrobex.hidemaster.lib.core.dispatch;

import android.content.ComponentName;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each monitor event (a bundle with key_action) to the registered callbacks.
 */
public class MonitorManager {
    private static final MonitorManager INSTANCE = new MonitorManager();
    private final List<MonitorCallback> callbacks = new CopyOnWriteArrayList<>();

    public static MonitorManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(MonitorCallback callback) {
        // Null and already registered callbacks, compared with equals, are ignored, so a repeated
        // add does not cause double delivery.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void dispatch(Bundle b) {
        // A missing key yields "", which matches no case, so the bundle is ignored. For example,
        // AppMonitorHelper's bundle with key_action "android.action.service.usage.denied" reaches
        // onUsageStatsPermissionDenied.
        String action = b.getString("key_action", "");
        for (MonitorCallback c : callbacks) {
            // The switch is evaluated inside the loop, once per callback, always with the same
            // action.
            switch (action) {
                case "android.action.service.switch.app":
                    // Either component is null if its key is absent from the bundle.
                    c.onSwitchApp((ComponentName) b.getParcelable("key_pre_component_name"),
                            (ComponentName) b.getParcelable("key_current_component_name"));
                    break;
                case "android.action.service.screen.changed":
                    c.onScreenChanged(b.getString("key_screen_status"));
                    break;
                case "android.action.service.package.changed":
                    c.onPackageChanged(b.getString("key_package_action"), b.getString("key_package_name"));
                    break;
                case "android.action.service.start":
                    // getBoolean returns false when key_pull_live is absent.
                    c.onStartService(b.getString("key_alive_from"), b.getBoolean("key_pull_live"));
                    break;
                case "android.action.service.start.monitor":
                    c.onStartMonitor();
                    break;
                case "android.action.service.resume.monitor":
                    c.onResumeMonitor();
                    break;
                case "android.action.service.pause.monitor":
                    c.onPauseMonitor();
                    break;
                case "android.action.service.destroy.monitor":
                    c.onDestroyMonitor();
                    break;
                case "android.action.service.usage.denied":
                    c.onUsageStatsPermissionDenied();
                    break;
                default:
                    break;
            }
        }
    }
}
