/*
 * A short-lived entry activity. On creation it finishes all tracked activities, starts
 * SplashActivity in a new task, starts MonitorAppService, logs the entry source and then finishes.
 * A redelivered intent only starts the service again and closes.
 */
package com.talrobex.hidemaster.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.base.ActivityStack;
import com.talrobex.hidemaster.lib.core.service.MonitorAppService;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

import app.lock.PermissionUtils;

public class StartAppTransitionActivity extends Activity {
    public static final String KEY_FROM = "key_from";
    public static final String FROM_BROWSER = "from_browser";
    public static final String FROM_NOTIFICATION = "from_notification";
    public static final String FROM_DIAL = "from_dial";
    public static final String FROM_THEME = "from_theme";

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, StartAppTransitionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    private void startMonitorService() {
        // 启动监控tiker
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && PermissionUtils.checkPermission(this)) {
            startService(new Intent(this, MonitorAppService.class));
        } else {
            startService(new Intent(this, MonitorAppService.class));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The existing stack is closed before the splash launches, so the app restarts from the
        // splash alone.
        ActivityStack.finishAllActivities();
        Intent splashIntent = new Intent(this, SplashActivity.class);
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(splashIntent);
        startMonitorService();
        reportAppOpen();
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // No splash or report here; the running instance just ensures the service and finishes.
        startMonitorService();
        finish();
    }

    /**
     * 统计app启动的入口
     */
    private void reportAppOpen() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String from = intent.getStringExtra(KEY_FROM);
        // An explicit KEY_FROM value is logged as-is.
        if (!TextUtils.isEmpty(from)) {
            StatisticsManager.getInstance().sendWithExtra("app_env", "app_open", from, true);
        } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            StatisticsManager.getInstance().sendWithExtra("app_env", "app_open", FROM_BROWSER, true);
        }
    }
}
