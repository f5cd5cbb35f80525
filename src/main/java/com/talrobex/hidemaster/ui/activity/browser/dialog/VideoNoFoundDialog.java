/*
 * Bottom-anchored notice sheet at 90% of the screen width, laid out from video_no_found_diloag.
 * Its only action is a confirm button that dismisses it.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.dialog.BaseDialog;

/**
 * 提示框。
 */
public class VideoNoFoundDialog extends BaseDialog {
    public static final String TAG = "VideoNoFoundDialog";
    private TextView confirmButton;

    @Override
    protected void initViews(View parentView) {

        confirmButton = parentView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Gravity is set after super.onActivityCreated, once the dialog window is available.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.video_no_found_diloag;
    }

    @Override
    protected float getWidthRatio() {
        return 0.9f;
    }

}
