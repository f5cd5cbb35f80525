package com.talrobex.hidemaster.ui.activity.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;

/**
 * Tells that Google Play services are missing, so Google sign-in can't run; confirm closes it.
 */
public class GMSNotFindDialog extends Dialog {

    public GMSNotFindDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.cloud_dialog_gms_not_find);
        findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
    }
}
