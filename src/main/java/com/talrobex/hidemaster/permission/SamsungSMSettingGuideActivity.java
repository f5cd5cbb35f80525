/*
 * Shows a one-screen guide for Samsung's device manager app, picking its picture and text from
 * that app's installed version code. It closes itself when the app is not installed or when the
 * user touches the screen. onCreate does all the work once: it inflates the layout, binds three
 * views, then looks up the package. The later lifecycle overrides only call through to the
 * superclass.
 */
package com.talrobex.hidemaster.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

/**
 * 三星管家的权限设置引导
 */
public class SamsungSMSettingGuideActivity extends Activity {

    private static final String SAMSUNG_SM_PACKAGE = "com.samsung.android.sm_cn";
    /**
     * Version codes at or above this pick the auto-run page; 300000000 does, while 299999999 gets
     * the application management page.
     */
    private static final long SM_VERSION_THRESHOLD = 300000000L;

    private TextView descView;
    private ImageView logoView;
    private TextView titleView;


    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the activity can be started from a Context that is not an
     * Activity, such as a service or the application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SamsungSMSettingGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_samsung_sm_setting_guide);

        // The views must be bound before the package lookup, since both of its branches set their
        // image and text.
        descView = findViewById(R.id.tv_desc);
        logoView = findViewById(R.id.ic_logo);
        titleView = findViewById(R.id.tv_title);

        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // the catch below turns that into finish().
            PackageInfo packageInfo = getPackageManager().getPackageInfo(SAMSUNG_SM_PACKAGE, 0);
            if (packageInfo != null) {
                if (packageInfo.versionCode >= SM_VERSION_THRESHOLD) {
                    logoView.setImageResource(R.drawable.icon_autorun_scroll);
                    titleView.setText(R.string.auto_run_apps);
                    descView.setText(String.format(getString(R.string.find_auto_run_apps),
                            getString(R.string.app_name)));
                } else {
                    logoView.setImageResource(R.drawable.icon_autorun_click);
                    titleView.setText(R.string.application_management);
                    descView.setText(String.format(getString(R.string.find_application_management),
                            getString(R.string.app_name)));
                }
            } else {
                finish();
            }
        } catch (PackageManager.NameNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
