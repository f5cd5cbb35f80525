/*
 * Checks the code typed into VerifyCodeEditText against the one InputEmailFragment saved in
 * LocalSettings. On a match it opens CalculatorActivity and finishes the host activity. Unless the
 * host reports a lock from another app, it also sends the lock-verify finish broadcast. On a
 * mismatch it shows an error and clears the input. The soft keyboard is requested when the view is
 * created so typing can start at once.
 */
package com.talrobex.hidemaster.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.lib.core.ui.activity.BaseLockVerifyActivity;
import com.talrobex.hidemaster.ui.activity.CalculatorActivity;
import com.talrobex.hidemaster.ui.activity.RetrievePwdActivity;
import com.talrobex.hidemaster.ui.widget.VerifyCodeEditText;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.work.data.LocalSettings;

public class VerifyEmailCodeFragment extends Fragment implements VerifyCodeEditText.VerifyCodeListener {

    private static final int verifyDelay = 1000;

    private VerifyCodeEditText codeInput;


    @Override
    public void onCodeComplete(final String code) {
        // The check runs 200 ms after the code is completed, on a Handler bound to the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(LocalSettings.getRetrieveEmailCode(), code)) {
                    // Navigation needs a live activity; if it is gone or finishing, a matching
                    // code does nothing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        boolean fromPwdSetting = false;
                        if (getActivity() instanceof RetrievePwdActivity) {
                            fromPwdSetting = ((RetrievePwdActivity) getActivity()).isLockFromOtherApp();
                        }
                        ToastUtils.showToastSafely(getString(R.string.verify_success));
                        CalculatorActivity.startClearTop(getActivity(), "from_pwd_setting");
                        getActivity().finish();
                        // When the host is a RetrievePwdActivity locked from another app, the
                        // broadcast is skipped; any other host sends it. The flag is read before
                        // finish is called.
                        if (!fromPwdSetting) {
                            BaseLockVerifyActivity.sendFinishBroadcast(getContext());
                        }
                    }
                } else {
                    ToastUtils.showToastSafely(getString(R.string.verify_code_not_match));
                    // Clearing the input lets the user type the whole code again.
                    codeInput.clearCode();
                }
            }
        }, 200L);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_verify_email_code, null);
        codeInput = root.findViewById(R.id.edit_code);
        codeInput.setVerifyCodeActionListener(this);
        showSoftKeyboard(getActivity());

        return root;
    }

    public void showSoftKeyboard(Context context) {

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
