/*
 * Dialog with no title on a transparent window, showing dialog_auto_sync_tip_layout; its confirm
 * button only dismisses it.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;

/**
 * Tells that backup now runs by itself; confirm closes it.
 */
public class AutoSyncTipDialog extends Dialog {

    public AutoSyncTipDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            // Window features must be requested before setContentView, or Android throws; the
            // transparent background lets the layout draw its own shape.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_auto_sync_tip_layout);
        findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
    }
}
