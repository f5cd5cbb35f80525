/*
 * Starts a NotificationPermissionMonitor and reposts its outcome to the main looper. The monitor's
 * success and onFailure become the caller's success and fail.
 */
package com.talrobex.hidemaster.notification.helper;

import android.os.Handler;
import android.os.Looper;

import com.talrobex.hidemaster.work.callback.MonitorCallback;
import com.talrobex.hidemaster.work.callback.NotificationPermissionCallback;
import com.talrobex.hidemaster.work.helper.NotificationPermissionMonitor;

/**
 * Waits (1 s poll, 60 s at most) for notification-listener access; callbacks come on the main
 * thread. Thin adapter over NotificationPermissionMonitor.
 */
public class NotificationPermissionRequester {
    private final NotificationPermissionMonitor monitor = new NotificationPermissionMonitor();
    /**
     * Bound to the main looper at construction, so callbacks run on the UI thread whichever thread
     * the monitor reports from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void request(NotificationPermissionCallback callback) {
        monitor.start(new MonitorCallback() {
            @Override
            public void success() {
                mainHandler.post(callback::success);
            }

            @Override
            public void onFailure() {
                mainHandler.post(callback::fail);
            }
        });
    }

    public void watch(NotificationPermissionCallback callback) {
        // Identical to request; it has no behaviour of its own.
        request(callback);
    }

    public void cancel() {
        // Stops the monitor. A result already posted to mainHandler still runs.
        monitor.stop();
    }
}
