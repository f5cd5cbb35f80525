/*
 * Turns monitor callbacks into app-lock actions. Foreground switches go to AppLockManager only
 * when a password exists. Package installs and removals update the app caches and may show an
 * install tip. Screen events go to AppLockManager, and service starts are reported. The remaining
 * lifecycle callbacks only log.
 */
package com.talrobex.hidemaster.application;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.AppUtils;
import com.talrobex.hidemaster.base.ActivityStack;
import com.talrobex.hidemaster.lib.core.data.AppLockContentProvider;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.dispatch.MonitorCallback;
import com.talrobex.hidemaster.ui.activity.InstallAppTipsActivity;
import com.talrobex.hidemaster.ui.activity.permission.PermissionTransitionActivity;
import com.talrobex.hidemaster.util.DeviceUtil;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.MonitorServiceHelper;
import com.talrobex.hidemaster.work.data.PermissionWhitelist;
import com.talrobex.hidemaster.work.manager.AppListManager;
import com.talrobex.hidemaster.work.manager.AppLockManager;
import com.talrobex.hidemaster.work.manager.AppManager;

/**
 * PrivacySpaceApplication.onCreate registers this with MonitorManager in the main process. It
 * holds no state, so each callback reads the current settings from SettingsStore and
 * AppLockContentProvider.
 */
public class AppMonitorListener implements MonitorCallback {
    @Override
    public void onStartMonitor() {
        Log.e("tracelog", "onStartMonitor");
    }

    @Override
    public void onResumeMonitor() {
        Log.e("tracelog", "onResumeMonitor");
    }

    @Override
    public void onPauseMonitor() {
        Log.e("tracelog", "onPauseMonitor");
    }

    @Override
    public void onUsageStatsPermissionDenied() {
        Log.e("tracelog", "onUsageStatsPermissionDenied");
    }

    @Override
    public void onDestroyMonitor() {
        Log.e("tracelog", "onDestroyMonitor");
    }

    @Override
    public void onSwitchApp(ComponentName preComponent, ComponentName topComponent) {
        Log.e("tracelog", "onSwitchApp preComponent " + preComponent + " topComponent " + topComponent);
        // 当前无锁屏密码，直接返回
        if (TextUtils.isEmpty(SettingsStore.getInstance().getPatternPassword()) &&
                TextUtils.isEmpty(SettingsStore.getInstance().getDigitPassword())) {
            return;
        }
        // 权限白名单中，部分activity， 跳过
        if (PermissionWhitelist.whitelist.contains(topComponent.getPackageName()) &&
                ActivityStack.hasActivityNamed(PermissionTransitionActivity.class.getName())) {
            return;
        }
        // Only lock type 1 forwards the switch; any other value leaves the foreground change
        // unhandled here.
        if (AppLockContentProvider.getLockType() == 1) {
            AppLockManager.getInstance().onForegroundChanged(preComponent, topComponent);
        }
    }

    @Override
    public void onPackageChanged(String action, String pkgName) {
        Log.e("tracelog", "onPackageChanged action " + action + " pkgName " + pkgName);
        // Calling equals on action means a null action throws, so callers must pass a non-null
        // action; removal clears the package from both AppManager and AppListManager so the two
        // lists stay in step.
        if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            AppManager.getInstance().removeAppInfo(pkgName);
            AppListManager.getInstance().removeApp(pkgName);
        } else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            // Packages whose name starts with the app's own prefix are not added to the lists and
            // get no tip.
            if (pkgName.startsWith("com.talrobex.hidemaster")) {
                return;
            }
            AppManager.getInstance().reloadApp(pkgName);
            AppListManager.getInstance().addApp(pkgName);
            // The tip needs the new-app prompt setting and monitoring on and a recommended, not yet
            // locked app. It also needs a pattern password, or a digit password with lock type 1.
            if (SettingsStore.getInstance().isNewAppPromptEnabled()
                    && SettingsStore.getInstance().isMonitorEnabled()
                    && AppManager.getInstance().isRecommended(pkgName)
                    && !AppManager.getInstance().isLocked(pkgName)
                    && (!TextUtils.isEmpty(SettingsStore.getInstance().getPatternPassword()) ||
                    (!TextUtils.isEmpty(SettingsStore.getInstance().getDigitPassword()) && AppLockContentProvider.getLockType() == 1))) {
                // On a special device where this app is the default launcher, the tip is skipped
                // even when every other condition holds.
                if (DeviceUtil.isSpecialDevice() && AppUtils.isDefaultLauncher()) {
                    return;
                }
                Log.e("tracelog", "new install pkg=" + pkgName);
                AppContext.getContext().startActivity(InstallAppTipsActivity.createIntent(pkgName));
            }
        }
    }

    @Override
    public void onScreenChanged(String event) {
        Log.e("tracelog", "onScreenChanged " + event);
        AppLockManager.getInstance().onScreenChanged(event);
    }

    @Override
    public void onStartService(String action, boolean isRestartAlive) {
        Log.e("tracelog", "+++onStartService " + action + " pullLive " + isRestartAlive);
        MonitorServiceHelper.getInstance().onServiceStarted();
        // onServiceStarted runs on every start, but the event is sent only for a restart with a
        // non-empty action, using the action as the event name.
        if (isRestartAlive && !TextUtils.isEmpty(action)) {
            StatisticsManager.getInstance().sendNormal("app_env", action, false);
        }
    }
}
