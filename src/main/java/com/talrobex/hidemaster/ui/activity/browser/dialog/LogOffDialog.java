/*
 * Dialog with no title on a transparent window and two buttons: cancel only dismisses it, while
 * log off dismisses it and then calls the listener set by setLogOffListener.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;

/**
 * Asks before signing out of the Google account used for cloud backup.
 */
public class LogOffDialog extends Dialog {
    private View.OnClickListener logOffListener;

    public LogOffDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_log_off_layout);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.log_off).setOnClickListener(v -> {
            // The dialog closes before the listener runs, so it is gone even if the listener opens
            // another screen; with no listener set, the button just closes it.
            dismiss();
            if (logOffListener != null) {
                logOffListener.onClick(v);
            }
        });
    }

    public void setLogOffListener(View.OnClickListener listener) {
        this.logOffListener = listener;
    }
}
