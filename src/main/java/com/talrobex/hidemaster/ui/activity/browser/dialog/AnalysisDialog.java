/*
 * Dialog built from download_analysis_dialog_layout; if that layout has a cancel view, the view
 * dismisses the dialog.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog;

import android.view.View;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.dialog.BaseDialog;

/** "Analyzing the page" while videos are looked for; cancel closes it. */
public class AnalysisDialog extends BaseDialog {
    @Override
    protected int getLayoutRes() {
        return R.layout.download_analysis_dialog_layout;
    }

    @Override
    protected void initViews(View rootView) {
        View cancel = rootView.findViewById(R.id.cancel);
        // Without a cancel view the dialog gets no close button of its own.
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
    }
}
