/*
 * Password settings screen with two entries, and it has no presenter. Change password opens
 * CalculatorActivity tagged "from_pwd_setting". Security email clears the security-email tab dot
 * and opens SetupEmailActivity. Each click also sends a "setting_code_click" statistics event that
 * names the chosen entry. The toolbar navigation button goes through onBackPressed.
 */
package com.talrobex.hidemaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;

public class PasswordSettingActivity extends BaseActivity<BasePresenter<?>> {

    private static final int REQUEST_CHANGE_PASSWORD = 1002;
    /**
     * Request code handed to SetupEmailActivity.start for the security email screen.
     */
    private static final int REQUEST_SECURITY_EMAIL = 1003;

    private TextView changePasswordButton;
    private TextView securityEmailButton;
    private Toolbar toolbar;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-activity Context.
     */
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, PasswordSettingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_setting;
    }

    @Override
    protected void initView() {
        changePasswordButton = (TextView) findViewById(R.id.btn_change_password);
        securityEmailButton = (TextView) findViewById(R.id.btn_security_email);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        changePasswordButton.setOnClickListener(v -> {
            CalculatorActivity.startClearTop(this, "from_pwd_setting");
            StatisticsManager.getInstance().sendWithExtra("setting", "setting_code_click", "code change", false);
        });
        securityEmailButton.setOnClickListener(v -> {
            // The dot flag is cleared before the email screen opens, so the tab marker is dropped
            // as soon as the entry is tapped.
            LocalSettings.clearSecurityEmailTabDot();
            SetupEmailActivity.start(this, false, REQUEST_SECURITY_EMAIL);
            StatisticsManager.getInstance().sendWithExtra("setting", "setting_code_click", "security mail", false);
        });
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected BasePresenter<?> createPresenter() {
        // There is no presenter, so nothing here may use one.
        return null;
    }
}
