/*
 * Checks whether the app holds the usage-stats app-op and, once the user has been sent to the
 * usage-access settings page, polls for it on a private HandlerThread. start replaces any earlier
 * poll, and stop ends it. The first check comes one second after start, and the callback runs on
 * that worker thread.
 */
package com.talrobex.hidemaster.work.helper;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.work.callback.MonitorCallback;

/**
 * Waits for usage access (the "boost permission"): polls each second for 60 s at most, then
 * calls success() or onFailure() on its worker thread.
 */
public class BoostPermissionHelper {
    private static final int TIMEOUT_MS = 60 * 1000;
    private static final int POLL_INTERVAL_MS = 1000;
    private HandlerThread thread;
    private Handler handler;

    /**
     * The op counts as granted only when its mode is exactly MODE_ALLOWED. MODE_DEFAULT, or a null
     * AppOpsManager, counts as not granted.
     */
    public static boolean isGranted(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** Opens the usage-access settings page. */
    public static void requestPermission(android.app.Activity activity) {
        try {
            activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void start(MonitorCallback callback) {
        // Stopping first ends any earlier poll, so each helper keeps at most one worker thread.
        stop();
        final long startTime = System.currentTimeMillis();
        thread = new HandlerThread("BoostPermissionHelper");
        thread.start();
        final Handler h = new Handler(thread.getLooper());
        handler = h;
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A runnable left over from an earlier start, or one running after stop, sees a
                // different handler field and returns, so a stale poll never calls its callback.
                if (handler != h) {
                    return;
                }
                if (isGranted(AppContext.getContext())) {
                    stop();
                    callback.success();
                } else if (System.currentTimeMillis() - startTime > TIMEOUT_MS) {
                    stop();
                    callback.onFailure();
                } else {
                    h.postDelayed(this, POLL_INTERVAL_MS);
                }
            }
        }, POLL_INTERVAL_MS);
    }

    public void startWatch(MonitorCallback callback) {
        start(callback);
    }

    public synchronized void stop() {
        handler = null;
        if (thread != null) {
            // quitSafely runs messages that are already due but drops delayed ones, so any pending
            // poll is discarded.
            thread.quitSafely();
            thread = null;
        }
    }

    public void stopWatch() {
        stop();
    }

    public void reset() {
        stop();
    }
}
