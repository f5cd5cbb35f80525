/*
 * Shows a full-screen hint that explains which system setting to change. The text is chosen by an
 * int extra that start() puts in the intent. The page closes on the first touch it receives.
 */
package com.talrobex.hidemaster.ui.activity.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

/**
 * 设置引导页
 */

public class PermissionSettingGuideActivity extends Activity {

    /**
     * Guide types read from KEY_TYPE. TYPE_USAGE_ACCESS (1) is also used when the extra is
     * missing.
     */
    public static final int TYPE_USAGE_ACCESS = 1;
    public static final int TYPE_FLOATING_WINDOW = 2;
    public static final int TYPE_NOTIFICATION = 3;
    public static final int TYPE_AUTOSTART = 4;

    public static final String KEY_TYPE = "key_type";
    private TextView descView;


    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PermissionSettingGuideActivity.class);
        intent.putExtra(KEY_TYPE, type);
        // NEW_TASK lets a non-activity Context start this page, such as the delayed runnables in
        // PermissionTransitionActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            finish();
        }
        // A missing extra falls back to the usage-access text.
        int type = getIntent().getIntExtra(KEY_TYPE, TYPE_USAGE_ACCESS);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 8.0以下固定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_usage_setting_guide);
        descView = findViewById(R.id.tv_desc);

        // 根据引导类型显示对应说明文字
        if (TYPE_FLOATING_WINDOW == type) {
            // Each branch replaces the layout text of tv_desc with the string for its type.
            descView.setText(getString(R.string.guide_floating_window_desc));
        } else if (TYPE_NOTIFICATION == type) {
            descView.setText(getString(R.string.notification_system_setting_guide_desc));
        } else if (TYPE_USAGE_ACCESS == type) {
            descView.setText(getString(R.string.guide_usage_setting_desc));
        } else if (TYPE_AUTOSTART == type) {
            // The autostart text is a format string, and the app name is substituted into it. A
            // type outside 1 to 4 matches no branch, so tv_desc keeps the text from the layout.
            descView.setText(String.format(getString(R.string.permission_setting_nc_autostart_desc), getString(R.string.app_name)));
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

    // 点击任意位置关闭引导页
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finishes on any touch event that reaches the activity, and returns true to consume it.
        finish();
        return true;
    }

    private void initViews() {}
}
