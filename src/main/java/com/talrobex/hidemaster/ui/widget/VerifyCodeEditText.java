/*
 * Takes a numeric code of at most six digits. It calls the listener each time the text reaches
 * exactly six characters, so the caller receives the code without a submit button.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry of the six-digit e-mail code; reports the code once all digits are in.
 */
public class VerifyCodeEditText extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private VerifyCodeListener listener;

    public interface VerifyCodeListener {
        void onCodeComplete(String code);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts longer input, such as a paste, to six characters, which then
        // counts as complete.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so editing a full code to another six-digit value
                // reports again.
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onCodeComplete(s.toString());
                }
            }
        });
    }

    public void setVerifyCodeActionListener(VerifyCodeListener listener) {
        this.listener = listener;
    }

    public void clearCode() {
        // The watcher sees length 0 here, so clearing never reports a code.
        setText("");
    }
}
