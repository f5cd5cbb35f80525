/*
 * Walks the user through three permissions in a fixed order: usage access, then notification
 * access, then the floating window. Each request opens the system settings screen, posts the guide
 * page 600 ms later, and starts a monitor. When the monitor reports success, it relaunches this
 * activity so it returns to the front. Every onResume reads currentStep to pick the next check.
 * finishTransition ends the flow, and it opens MainActivity only for a first request. Both start
 * methods set the LocalSettings avoid-go-home flag, and onDestroy clears it.
 */
package com.talrobex.hidemaster.ui.activity.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.notification.helper.NotificationUtils;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.callback.MonitorCallback;
import com.talrobex.hidemaster.work.helper.BoostPermissionHelper;
import com.talrobex.hidemaster.work.helper.NotificationPermissionMonitor;
import com.talrobex.hidemaster.work.helper.UsageSettingMonitor;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;

import app.lock.settings.AppSettingsHelper;
import app.lock.PermissionUtils;

/**
 * @Description: 引导设置使用情况访问权限页（中转页）
 */
public class PermissionTransitionActivity extends Activity {
    public static final String TAG = "PermissionActivity";
    /**
     * Step codes stored in currentStep and switched on in onResume. 0 means nothing has been
     * requested yet.
     */
    public static final int REQUEST_USAGE_ACCESS = 0x01;
    public static final int REQUEST_NOTIFICATION = 0x02;
    public static final int REQUEST_FLOATING_WINDOW = 0x03;

    public static final String KEY_IS_FIRST_REQUEST = "key_is_first_request";
    // 直接请求权限启动
    public static final String KEY_PERMISSION_TYPE = "key_permission_type";

    /**
     * Each monitor is created on its first request, stopped before it is reused, and stopped and
     * nulled in onDestroy.
     */
    private BoostPermissionHelper usageAccessHelper;
    private UsageSettingMonitor floatWindowHelper;


    private NotificationPermissionMonitor notificationHelper;
    private boolean isFirstRequest;
    private int permissionType;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed guide launches run there.
     */
    private Handler handler = new Handler();
    /**
     * Stays 0 until the first check, so the first onResume begins with usage access.
     */
    private int currentStep = 0;

    /*
    ======================================================
                               对外接口
    ======================================================
     */
    public static void startWithPermissionType(Context context, int permissionType) {
        // Set before launch and reset to false in onDestroy, so the flag stays set for the whole
        // life of this page.
        LocalSettings.setMainActivityAvoidGoHome(true);
        Intent intent = new Intent(context, PermissionTransitionActivity.class);
        intent.putExtra(KEY_PERMISSION_TYPE, permissionType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passing true makes finishTransition open MainActivity when the flow ends.
     */
    public static void startForFirstRequest(Context context, boolean isFirstRequest) {
        LocalSettings.setMainActivityAvoidGoHome(true);
        Intent intent = new Intent(context, PermissionTransitionActivity.class);
        intent.putExtra(KEY_IS_FIRST_REQUEST, isFirstRequest);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reached from onResume after the floating-window step. It finishes without checking that
     * permission again.
     */
    private void completeFlow() {
            finishTransition();
    }

    /**
     * 检查悬浮窗权限，没有则弹出悬浮窗引导页
     */
    private void checkFloatWindowPermission() {
        // Runs after the notification step and checks only the floating window.
        if (!AppSettingsHelper.hasFloatWindowPermission(this)) {
            currentStep = REQUEST_FLOATING_WINDOW;
            requestFloatWindowPermission();
        } else {
            finishTransition();
        }
    }

    /**
     * 检查通知栏权限，没有则弹出通知栏引导页
     */
    private void checkNotificationPermission() {
        // Below API 18 the notification check is skipped and the flow moves straight to the
        // floating window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!NotificationUtils.isNotificationEnabled()) {
                currentStep = REQUEST_NOTIFICATION;
                requestNotificationPermission();
                return;
            }
        }
        if (!AppSettingsHelper.hasFloatWindowPermission(this)) {
            currentStep = REQUEST_FLOATING_WINDOW;
            requestFloatWindowPermission();
        } else {
            finishTransition();
        }
    }

    /**
     * 初始状态，检查使用情况访问权限，没有则弹出使用情况引导页
     */
    private void checkUsageAccessPermission() {
        // On an unsupported device this ends the flow through finishTransition, so a first request
        // still opens MainActivity.
        if (!PermissionUtils.isUsageAccessGranted(this)) {
            // The step is recorded before the support check, so a later onResume continues with
            // the notification check.
            currentStep = REQUEST_USAGE_ACCESS;
            if (PermissionUtils.isUsageAccessSupported(this)) {
                requestUsageAccessPermission();
            } else {
                Log.e(TAG, "device not support UsageStats");
                finishTransition();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && !NotificationUtils.isNotificationEnabled()) {
            // Example: usage access is granted and notifications are disabled on API 18 or higher.
            // The step becomes 2 and settings open, and on return onResume calls
            // checkFloatWindowPermission.
            currentStep = REQUEST_NOTIFICATION;
            requestNotificationPermission();
        } else if (!AppSettingsHelper.hasFloatWindowPermission(this)) {
            currentStep = REQUEST_FLOATING_WINDOW;
            requestFloatWindowPermission();
        } else {
            finishTransition();
        }
    }


    /**
     * 请求悬浮窗权限，授予后回到本页
     */
    private void requestFloatWindowPermission() {
        // The settings screen is opened first, and the guide page starts 600 ms later, after that
        // screen.
        AppSettingsHelper.openFloatWindowSettings(this);
        handler.postDelayed(() -> {
            PermissionSettingGuideActivity.start(this, PermissionSettingGuideActivity.TYPE_FLOATING_WINDOW);
            StatisticsManager.getInstance().sendNormal("first_guide", "floatwindow_permission_show", false);
        }, 600);

        // An earlier monitor is stopped before start, so each helper runs one callback at a time.
        if (floatWindowHelper == null) {
            floatWindowHelper = new UsageSettingMonitor();
        } else {
            floatWindowHelper.stop();
        }

        // On success, SINGLE_TOP with CLEAR_TOP brings the existing instance forward and finishes
        // the activities above it in its task. onResume then advances the step.
        floatWindowHelper.start(new MonitorCallback() {
            @Override
            public void success() {
                StatisticsManager.getInstance().sendNormal("first_guide", "floatwindow_permission_done", false);
                Intent it = new Intent();
                it.setClass(PermissionTransitionActivity.this, PermissionTransitionActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(it);
            }

            // Failure does nothing here. The flow advances only through onResume.
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 请求通知栏权限
     */
    private void requestNotificationPermission() {
        NotificationUtils.openNotificationSettings(this);
        handler.postDelayed(() -> {
            PermissionSettingGuideActivity.start(this, PermissionSettingGuideActivity.TYPE_NOTIFICATION);
            StatisticsManager.getInstance().sendNormal("first_guide", "notification_permission_show", false);
        }, 600);

        if (notificationHelper == null) {
            notificationHelper = new NotificationPermissionMonitor();
        } else {
            notificationHelper.stop();
        }

        notificationHelper.start(new MonitorCallback() {
            @Override
            public void success() {
                // The service settings are filled only when they are not yet configured. The
                // configured flag is written last, after enabled and monitor.
                if (!NotificationServiceConfigManager.isServiceConfigured()) {
                    //尝试重新开启通知服务
                    NotificationServiceConfigManager.setServiceEnabled(true);
                    NotificationServiceConfigManager.setMonitorEnabled(true);
                    NotificationServiceConfigManager.setServiceConfigured(true);
                }
                Intent it = new Intent();
                it.setClass(PermissionTransitionActivity.this, PermissionTransitionActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(it);
                StatisticsManager.getInstance().sendNormal("first_guide", "notification_permission_done", false);
            }

            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * A start without the first-request flag only closes this page.
     */
    private void finishTransition() {
        if (isFirstRequest) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * 打开使用情况访问权限页面
     */
    private void requestUsageAccessPermission() {
        // Below API 21 this returns without opening settings or starting a monitor. currentStep is
        // already REQUEST_USAGE_ACCESS, so the next onResume moves to the notification check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        PermissionUtils.openUsageAccessSettings(this);
        handler.postDelayed(() -> {
            PermissionSettingGuideActivity.start(this, PermissionSettingGuideActivity.TYPE_USAGE_ACCESS);
            StatisticsManager.getInstance().sendNormal("first_guide", "usage_access_show", false);
        }, 600);

        if (usageAccessHelper == null) {
            usageAccessHelper = new BoostPermissionHelper();
        } else {
            usageAccessHelper.stop();
        }
        usageAccessHelper.start(new MonitorCallback() {
            @Override
            public void success() {
                Intent it = new Intent();
                it.setClass(PermissionTransitionActivity.this, PermissionTransitionActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(it);
                StatisticsManager.getInstance().sendNormal("first_guide", "usage_access_done", false);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /*
    ===================================================================================
                                            生命周期
    ===================================================================================
     */

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 8.0以下固定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A missing extra reads as false, so no MainActivity is launched.
        isFirstRequest = getIntent().getBooleanExtra(KEY_IS_FIRST_REQUEST, false);
        // Defaults to 0 when the intent carries no permission type.
        permissionType = getIntent().getIntExtra(KEY_PERMISSION_TYPE, 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flag that both start methods set to true.
        LocalSettings.setMainActivityAvoidGoHome(false);
        if (usageAccessHelper != null) {
            usageAccessHelper.stop();
            usageAccessHelper = null;
        }
        if (floatWindowHelper != null) {
            floatWindowHelper.stop();
            floatWindowHelper = null;
        }
        if (notificationHelper != null) {
            notificationHelper.stop();
            notificationHelper = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 按上一步请求的权限继续检查下一项
        switch (currentStep) {
            // Example: currentStep is 1 after usage access was requested. On return, this checks
            // notifications, which sets 2 and opens settings if they are disabled, or else goes on
            // to the floating window or finishes.
            case REQUEST_USAGE_ACCESS:
                checkNotificationPermission();
                break;
            case REQUEST_NOTIFICATION:
                checkFloatWindowPermission();
                break;
            case REQUEST_FLOATING_WINDOW:
                completeFlow();
                break;
            // Only the first resume sees 0. After that, currentStep is always one of the three
            // request codes.
            case 0:
                checkUsageAccessPermission();
                break;
        }
    }

}
