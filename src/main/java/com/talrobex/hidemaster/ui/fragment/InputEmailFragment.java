/*
 * Drives the first step of recovering access by email. The user enters or confirms an address and
 * the presenter validates it. A six-digit code made here is then sent through RemoteConfigHelper.
 * On success the code is saved in LocalSettings, and VerifyEmailCodeFragment replaces this screen
 * in R.id.container to check what the user types. The presenter is created in onCreate, before
 * onCreateView wires the views, so both submit paths can use it.
 */
package com.talrobex.hidemaster.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.dialog.CommonProgressDialog;
import com.talrobex.hidemaster.ui.widget.EmailAutoCompleteTextView;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.work.callback.EmailResultCallback;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.RemoteConfigHelper;
import com.talrobex.hidemaster.work.presenter.GoogleAccountPresenter;

import java.security.SecureRandom;

public class InputEmailFragment extends Fragment implements View.OnClickListener {

    public static final int REQUEST_CODE = 0x01;
    private EmailAutoCompleteTextView emailInput;
    private Button confirmButton;
    /**
     * Time of the last successful send in milliseconds. It starts at 0, so the first request in
     * this fragment instance always sends. It lives only as long as this fragment object.
     */
    private long lastSendTime;
    private GoogleAccountPresenter presenter;
    private String email;
    private CommonProgressDialog progressDialog;

    /**
     * The keyboard's Done action submits like the confirm button; any other action returns false
     * so the default handling still runs.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitEmail();
                return true;
            }
            return false;
        }
    };


    private class EmailTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only when the text has a non-blank character, so an input of
            // only spaces keeps it disabled.
            String email = emailInput.getText().toString();
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(email.trim())) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }
    }


    /**
     * Each of the six digits is drawn on its own from 0 to 9 and appended as text, so leading
     * zeros are kept and the code is always six characters long.
     */
    private String generateVerifyCode() {
        StringBuilder builder = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    private void submitEmail() {
        // The address is trimmed before validation and kept in the field, because
        // requestVerifyCode sends to it.
        email = emailInput.getText().toString().trim();
        if (presenter.isValid(email)) {
            presenter.setAccountName(email);
            requestVerifyCode();
        } else {
            ToastUtils.showToastSafely(getString(R.string.please_enter_valid_email));
        }
    }

    private void requestVerifyCode() {

        final long now = System.currentTimeMillis();

        // Elapsed time is counted in whole minutes by integer division. At 90 000 ms the result is
        // 1, so no new mail is sent and the user goes straight to code entry. At 120 000 ms the
        // result is 2 and a new code is sent.
        if ((now - lastSendTime) / (60 * 1000) <= 1) {
            showVerifyFragment();
            return;
        }

        // The new code is stored only in the success callback, so after a failed send the
        // previously saved code stays the one checked.
        final String verifyCode = generateVerifyCode();
        showProgressDialog();
        RemoteConfigHelper.sendPasswdEmail(email, verifyCode, new EmailResultCallback() {

            @Override
            public void onFailure() {
                dismissProgressDialog();
                ToastUtils.showToastSafely(getString(R.string.send_email_failure));
            }

            @Override
            public void success() {
                dismissProgressDialog();
                ToastUtils.showToastSafely(getString(R.string.send_email_success));
                // Records the time captured before the request rather than when the reply arrived,
                // so the no-resend window counts from submission.
                lastSendTime = now;
                LocalSettings.setRetrieveEmailCode(verifyCode);
                showVerifyFragment();
            }
        });
    }

    private void showVerifyFragment() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, new VerifyEmailCodeFragment());
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

    public void showProgressDialog() {
        // The dialog is created once on first use and reused; show is skipped while it is already
        // visible.
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(getActivity());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            submitEmail();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GoogleAccountPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_input_email, null);
        initViews(root);
        return root;
    }


    private void initViews(View root) {
        emailInput = root.findViewById(R.id.edit_email);
        confirmButton = root.findViewById(R.id.btn_confirm);


        // A saved email is shown read-only. Dismissing the dropdown is posted so it runs after the
        // text change has been handled, closing any suggestion list that the change opened.
        email = LocalSettings.getRetrieveEmail();
        if (!TextUtils.isEmpty(email)) {
            emailInput.setText(email);
            emailInput.setEnabled(false);
            emailInput.post(new Runnable() {
                @Override
                public void run() {
                    emailInput.dismissDropDown();
                }
            });
            confirmButton.setEnabled(true);
        } else {
            // Only an editable field gets the watcher and the Done listener, and the button starts
            // disabled until text is typed.
            emailInput.setEnabled(true);
            emailInput.addTextChangedListener(new EmailTextWatcher());
            emailInput.setOnEditorActionListener(editorActionListener);
            confirmButton.setEnabled(false);
        }
        confirmButton.setOnClickListener(this);
    }
}
