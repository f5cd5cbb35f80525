/*
 * Lets the user enter or pick a security email and hands it to GoogleAccountPresenter. initView
 * either pre-fills the stored account name or starts account discovery. Discovery checks the
 * GET_ACCOUNTS permission, then asks the presenter for an account before Android O, or shows the
 * system chooser from O on; every route ends in applyAccount. The confirm button and the keyboard
 * Done action both call saveEmail, which stores only addresses the presenter accepts. When
 * onSignIn arrives, the screen finishes with RESULT_OK; onAccountSelected and onSignOut only show
 * an invalid-email toast.
 */
package com.talrobex.hidemaster.ui.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.widget.EmailAutoCompleteTextView;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.AccountContract;
import com.talrobex.hidemaster.work.presenter.GoogleAccountPresenter;

/**
 * 设置邮箱
 */
public class SetupEmailActivity extends BaseActivity<GoogleAccountPresenter>
        implements AccountContract.View2, View.OnClickListener {

    public static final int REQUEST_CODE_PERMISSION = 1000;
    public static final int REQUEST_CODE_SETUP = 1001;
    private static final int REQUEST_CODE_CHOOSE_ACCOUNT = 1002;
    /**
     * Read in initView. When true, the toolbar is hidden and onSignIn also opens MainActivity.
     */
    private static final String EXTRA_SETUP_FOR_INIT = "key_setup_for_init";
    /**
     * Searched for in the help string so it can be coloured. The span length of 9 in initView
     * equals this string's length, so changing one means changing the other.
     */
    private static final String HIGHLIGHT_TEXT = "11223344=";

    private Button confirmButton;
    private EmailAutoCompleteTextView emailInput;
    /**
     * Saved on every pause and read on resume, so a dropdown that was open, for example before the
     * account chooser covered the screen, reopens afterwards.
     */
    private boolean popupWasShowing;
    private String currentEmail;
    private boolean setupForInit;

    @Override
    protected GoogleAccountPresenter createPresenter() {
        return new GoogleAccountPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_email;
    }

    private class EmailTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String accountName = emailInput.getText().toString();
            // The trim check disables confirm for whitespace-only input such as "   ". This
            // matches saveEmail, which trims before validating.
            if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountName.trim())) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only Done is consumed; any other IME action returns false so the default handling
            // still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveEmail();

                return true;
            }
            return false;
        }
    };

    private void checkAccountPermission() {
        // When granted, this goes straight to pickAccount. Otherwise the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(PrivacySpaceApplication.getAppContext(),
                Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            pickAccount();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.GET_ACCOUNTS},
                    REQUEST_CODE_PERMISSION);
        }
    }

    private void pickAccount() {
        // Below O the presenter supplies an account directly. From O on, the chooser is limited to
        // the "com.google" account type and returns its pick through onActivityResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Account account = presenter.getAccount();
            applyAccount(account);
        } else {
            Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                    null, null, null, null);
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_ACCOUNT);
        }
    }

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // During initial setup the toolbar is hidden and gets no back handler.
        toolbar.setVisibility(setupForInit ? View.GONE : View.VISIBLE);
        if (!setupForInit) {
            setToolbar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void initView() {
        confirmButton = findViewById(R.id.btn_confirm);
        emailInput = findViewById(R.id.edit_email);

        // 邮箱框高亮变色
        TextView tvHelp = findViewById(R.id.tv_help_desc);
        String helpText = getString(R.string.security_email_desc2);
        int color = Color.parseColor("#35CAFF");
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        int index = helpText.indexOf(HIGHLIGHT_TEXT);
        SpannableString spannableString = new SpannableString(helpText);
        // The span runs from the found index for nine characters, exactly covering HIGHLIGHT_TEXT.
        spannableString.setSpan(span, index, index + 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvHelp.setText(spannableString);

        confirmButton.setOnClickListener(this);
        emailInput.addTextChangedListener(new EmailTextWatcher());
        emailInput.setOnEditorActionListener(editorActionListener);

        String ageAccountName = presenter.getAccountName();
        // A stored name is shown with the cursor at its end. The dropdown the text change can open
        // is dismissed in a posted runnable, after the change has been handled.
        if (!TextUtils.isEmpty(ageAccountName)) {
            emailInput.setText(ageAccountName);
            emailInput.setSelection(ageAccountName.length());
            emailInput.post(new Runnable() {
                @Override
                public void run() {
                    emailInput.dismissDropDown();
                }
            });
        } else {
            // Accounts are requested only when no name is stored yet.
            checkAccountPermission();
        }
        // setupToolbar depends on this value, so it must be read first; onSignIn also reads it
        // later.
        setupForInit = getIntent().getBooleanExtra(EXTRA_SETUP_FOR_INIT, false);
        setupToolbar();
    }

    /**
     * The caller picks the request code. Both onBackPressed and onSignIn set RESULT_OK.
     */
    public static void start(Activity activity, boolean setupForInit, int requestCode) {
        Intent intent = new Intent(activity, SetupEmailActivity.class);
        intent.putExtra(EXTRA_SETUP_FOR_INIT, setupForInit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            saveEmail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                // Name and type come from the chooser's result extras. A cancelled choice leaves
                // the field unchanged.
                final String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                final String accountType = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
                applyAccount(new Account(accountName, accountType));
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (popupWasShowing) {
            emailInput.post(new Runnable() {
                @Override
                public void run() {
                    emailInput.showDropDown();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        popupWasShowing = emailInput.isPopupShowing();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        StatisticsManager.getInstance().sendWithExtra("setting", "setting_mail_click", "back", false);
        // Back also reports RESULT_OK, so a caller cannot tell a back press from a saved email by
        // result code alone.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // grantResults runs parallel to permissions, so the matching index is found by name.
            // pickAccount runs only if GET_ACCOUNTS was granted; a denial leaves the field for
            // manual entry.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.GET_ACCOUNTS.equals(permissions[i])) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        pickAccount();
                    }
                }
            }
        }
    }

    private void applyAccount(Account account) {
        // A null, empty or presenter-rejected account disables confirm instead of filling the
        // field. A valid name goes through setText, so the text watcher re-enables confirm.
        if (account != null && !TextUtils.isEmpty(account.name) && presenter.isValid(account.name)) {
            currentEmail = account.name;
            emailInput.setText(currentEmail);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onAccountSelected() {
        ToastUtils.showToastSafely(getString(R.string.please_enter_valid_email));
    }

    @Override
    public void onSignOut() {
        ToastUtils.showToastSafely(getString(R.string.please_enter_valid_email));
    }

    private void saveEmail() {
        StatisticsManager.getInstance().sendWithExtra("setting", "setting_mail_click", "confirm", false);
        currentEmail = emailInput.getText().toString().trim();
        if (presenter.isValid(currentEmail)) {
            presenter.setAccountName(currentEmail);
        }
    }

    @Override
    public void onSignIn() {
        // MainActivity is started before this screen finishes, so the initial setup flow lands
        // there.
        if (setupForInit) {
            openMainActivity();
        }
        ToastUtils.showToastSafely(getString(R.string.email_saved));
        setResult(RESULT_OK);
        finish();
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
