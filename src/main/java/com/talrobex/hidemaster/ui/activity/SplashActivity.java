/*
 * Decides where an app launch goes. A notification launch is sent to MessageBoxActivity. Any other
 * launch marks first init done and routes by stored credentials: with neither a password nor an
 * email, CalculatorActivity opens for setup. Otherwise MonitorAppService starts and the unlock
 * screen opens, which is either CalculatorActivity or the AppLockManager lock wrapping a
 * MainActivity intent. Every route finishes this activity.
 */
package com.talrobex.hidemaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.service.MonitorAppService;
import com.talrobex.hidemaster.ui.activity.notification.message.MessageBoxActivity;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.StartContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;
import com.talrobex.hidemaster.work.presenter.SplashPresenter;

import app.lock.manager.AppLockManager;
import app.lock.manager.config.LaunchIntentWrapper;

import java.util.List;

public class SplashActivity extends BaseActivity<SplashPresenter>
        implements StartContract.View2 {

    /**
     * Passed to MonitorAppService.start as the tag naming who woke the service.
     */
    public static final String WAKED_BY_SPLASH_SERVICE = "waked_by_splash_activity_start_service";

    public static void start(Context context) {
        final Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TASK together with NEW_TASK makes the splash the only activity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private ImageView logoImage;
    private ImageView splashTextImage;
    private static final int REQUEST_CODE_SPLASH = 1001;
    public static final String FROM_NOTIFICATION = "from_notification";
    private boolean fromNotification = false;

    @Override
    public void onPermissionDenied(@NonNull List<String> deniedPermissions) {
    }

    @Override
    public void onPermissionGranted() {
    }

    private void openCalculator() {
        CalculatorActivity.startForResult(this, "from_create", REQUEST_CODE_SPLASH);
        finish();
    }

    private void openUnlockedScreen() {
        // When alwaysEnabled is set, the calculator is the unlock screen. Otherwise the password
        // type is logged and the lock is given a wrapper around a MainActivity intent.
        if (LocalSettings.alwaysEnabled()) {
            StatisticsManager.getInstance().sendNormal("main_lock", "main_unlock_show", false);
            CalculatorActivity.startClearTop(this, "from_splash");
        } else {
            String type = StatisticsManager.getPasswordType();
            String[] extras = new String[]{"activity", type};
            StatisticsManager.getInstance().sendWithExpands("main_lock", "main_unlock_show", extras, false);
            LaunchIntentWrapper wrapper = LaunchIntentWrapper.create(new Intent(this, MainActivity.class), "com.talrobex.hidemaster");
            AppLockManager.getInstance().lock(this, wrapper);
        }
        finish();
    }

    private void routeByAccountState() {
        final SettingsStore accountManager = SettingsStore.getInstance();
        // Routing to setup happens only when both the password and the email are empty; if either
        // one is set, the unlock route is taken.
        if (TextUtils.isEmpty(accountManager.getPassword()) && TextUtils.isEmpty(accountManager.getEmail())) {
            openCalculator();
        } else {
            startMonitorService();
            openUnlockedScreen();
        }
    }

    private void startMonitorService() {
        MonitorAppService.start(getContext(), WAKED_BY_SPLASH_SERVICE);
    }

    @Override
    protected void initView() {
        // Image lookups happen only in the same case where getLayoutId supplies the splash layout,
        // so the fields stay null after first init.
        if (!LocalSettings.isFirstInitFinish()) {
            logoImage = findViewById(R.id.logo);
            splashTextImage = findViewById(R.id.splash_text);
            if (LocalSettings.alwaysEnabled()) {
                logoImage.setImageResource(R.mipmap.ic_launcher);
                splashTextImage.setImageResource(R.drawable.ic_launcher_text);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 instead of the splash layout once first init has finished.
        return !LocalSettings.isFirstInitFinish() ? R.layout.activity_splash : 0;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SPLASH && resultCode == RESULT_OK) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishes for any request code or result. Only REQUEST_CODE_SPLASH with RESULT_OK opens
        // MainActivity first.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super so the launch plays no transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            fromNotification = intent.getBooleanExtra(FROM_NOTIFICATION, false);
        }
        if (fromNotification) {
            openMessageBox();
        } else {
            if (!LocalSettings.isFirstInitFinish()) {
                // Set only on the non-notification path, so a notification launch leaves first
                // init unmarked.
                LocalSettings.setFirstInitFinish(true);
            }
            routeByAccountState();
        }
    }

    private void openMessageBox() {
        Intent intent = new Intent(this, MessageBoxActivity.class);
        // The refresh flag defaults to true when absent and is copied onto the message box intent.
        boolean refresh = getIntent().getBooleanExtra("flag_refresh_page", true);
        intent.putExtra("flag_refresh_page", refresh);
        intent.putExtra("from", "from_private_message");
        // When the notification service is enabled, the message box is reached through the app
        // lock; otherwise it opens directly with no animation.
        if (NotificationServiceConfigManager.isServiceEnabled()) {
            LaunchIntentWrapper wrapper = LaunchIntentWrapper.create(intent, "com.talrobex.hidemaster");
            StatisticsManager.getInstance().sendNormal("main_lock", "main_unlock_show", false);
            AppLockManager.getInstance().lock(this, wrapper);
        } else {
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
