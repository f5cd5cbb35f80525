/*
 * Runs the Google sign-in screen for cloud backup. Tapping the login button shows a progress
 * dialog and asks the presenter to sign in; the callback hides the dialog and then, on success,
 * classifies and stores the signed-in email and opens the backup settings screen, or on failure
 * logs the reason and shows a toast. Analytics events are sent when the screen is shown, on back,
 * on the login click and for the sign-in result.
 */
package com.talrobex.hidemaster.ui.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.activity.browser.dialog.GMSNotFindDialog;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.GoogleSignInUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.PermissionContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.presenter.GoogleSignInPresenter;

public class CloudBackupActivity extends BaseActivity<GoogleSignInPresenter> implements PermissionContract.View2 {

    private ImageView navBack;
    private Button googleLoginButton;

    public static final String fromMain = "from_main";
    public static final String fromLogin = "from_login";
    public GMSNotFindDialog gmsNotFindDialog;

    /**
     * The given origin string is stored under the "from" extra. SINGLE_TOP makes a launch reuse an
     * instance already at the top of the task instead of stacking a second copy.
     */
    public static Intent newIntent(String from) {
        Intent intent = new Intent(PrivacySpaceApplication.getInstance(), CloudBackupActivity.class);
        intent.putExtra("from", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private void initGmsDialog() {
        gmsNotFindDialog = new GMSNotFindDialog(this);
        // Closing the dialog by any route also finishes this screen.
        gmsNotFindDialog.setOnDismissListener(dialog -> finish());
    }

    private void initGoogleLoginButton() {
        googleLoginButton = findViewById(R.id.google_login_btn);
        googleLoginButton.setOnClickListener(v -> {
            // Shown before the sign-in starts; both callback branches dismiss it first, so it
            // never outlives the attempt.
            showProgressDialog(false, null);
            StatisticsManager.getInstance().sendNormal("cloud", "cloud_login_click_login", false);
            presenter.startSignIn((success, reason) -> {
                dismissProgressDialog();
                if (success) {
                    // 检查账号变动情况
                    GoogleSignInAccount lastAccount = GoogleSignInUtils.getLastSignedInAccount(CloudBackupActivity.this);
                    // Stays null when no signed-in account is found, and is then logged and stored
                    // as null.
                    String email = null;
                    if (lastAccount != null) {
                        email = lastAccount.getEmail();
                    }
                    // Compares the stored account with the new email: nothing stored gives
                    // new_account, the same email gives old_account, and anything else gives
                    // other_account. For example, stored a@x with new b@x logs other_account.
                    if (TextUtils.isEmpty(LocalSettings.getGoogleAccount())) {
                        StatisticsManager.getInstance().sendWithExpands("cloud", "cloud_relogin_account", new String[]{"new_account", email},
                                false);
                    } else if (TextUtils.equals(LocalSettings.getGoogleAccount(), email)) {
                        StatisticsManager.getInstance().sendWithExpands("cloud", "cloud_relogin_account", new String[]{"old_account", email},
                                false);
                    } else {
                        StatisticsManager.getInstance().sendWithExpands("cloud", "cloud_relogin_account", new String[]{"other_account", email},
                                false);
                    }
                    // Overwritten after the comparison, so the next sign-in is classified against
                    // this account.
                    LocalSettings.setGoogleAccount(email);

                    StatisticsManager.getInstance().sendWithExtra("cloud","cloud_login_result","suc_account",false);
                    startActivity(CloudBackupSettingActivity.newIntent(fromLogin));
                    // Finishing after the start removes the login screen from the back stack, so
                    // backing out of settings does not return here.
                    finish();
                } else {
                    // The failure reason is appended to the label, so a reason of timeout is
                    // logged as fail_timeout.
                    StatisticsManager.getInstance().sendWithExtra("cloud","cloud_login_result","fail_" + reason,false);
                    ToastUtils.showToastSafely(getString(R.string.google_account_sign_in_error));
                }
            });
        });
    }

    private void initNavBack() {
        navBack = findViewById(R.id.nav_back);
        navBack.setOnClickListener(v -> {
            StatisticsManager.getInstance().sendNormal("cloud", "cloud_login_click_back", false);
            finish();
        });
    }

    @Override
    protected void initView() {
        initNavBack();
        initGmsDialog();
        initGoogleLoginButton();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends the same event as the nav-back button, so both ways out are counted.
        StatisticsManager.getInstance().sendNormal("cloud", "cloud_login_click_back", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsManager.getInstance().sendNormal("cloud", "cloud_login_show", false);
    }

    @Override
    protected GoogleSignInPresenter createPresenter() {
        return new GoogleSignInPresenter(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_backup;
    }



    @Override
    public boolean isGranted() {
        return isActivityDestroyed();
    }
}
