/*
 * Opens the app lock flow from an activity: start first asks MonitorAppService to start, then
 * shows the main lock page when AppLockPrefs reports the lock enabled, or the first-run setup page
 * otherwise. The package name reaches only the main lock page.
 */
package com.talrobex.hidemaster.work.helper;

import android.app.Activity;
import android.content.Intent;

import com.talrobex.hidemaster.lib.core.service.MonitorAppService;
import com.talrobex.hidemaster.ui.activity.lock.AppLockInitActivity;
import com.talrobex.hidemaster.ui.activity.lock.AppLockMainActivity;
import com.talrobex.hidemaster.work.data.AppLockPrefs;

public class AppLockStarter {
    /**
     * Reason string handed to MonitorAppService.start, marking this caller as the one that woke
     * the service.
     */
    private static final String WAKE_REASON = "waked_by_splash_activity_start_service";

    private static void startAppLockMain(Activity activity, String packageName) {
        Intent intent = AppLockMainActivity.createIntent(activity, packageName);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String pkg) {
        MonitorAppService.start(activity, WAKE_REASON);
        startLockScreen(activity, pkg);
    }

    /**
     * 根据是否已开启应用锁，打开主页面或引导页
     */
    private static void startLockScreen(Activity activity, String pkg) {
        if (AppLockPrefs.isLockEnabled()) {
            startAppLockMain(activity, pkg);
        } else {
            startInitActivity(activity);
        }
    }

    /**
     * 开启首次引导页
     */
    private static void startInitActivity(Activity activity) {
        Intent intent = new Intent(activity, AppLockInitActivity.class);
        activity.startActivity(intent);
    }
}
