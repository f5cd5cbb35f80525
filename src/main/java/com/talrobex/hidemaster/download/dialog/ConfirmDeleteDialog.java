/*
 * Confirmation dialog with an optional message plus confirm and cancel buttons. Only confirm
 * forwards the click to the listener, and both buttons dismiss.
 */
package com.talrobex.hidemaster.download.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.dialog.BaseDialog;

/**
 * 确认删除下载文件
 */
public class ConfirmDeleteDialog extends BaseDialog implements View.OnClickListener {

    public static final String TAG = "ConfirmDeleteDialog";

    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;

    private View.OnClickListener confirmListener;

    private String message = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.confirm_delete_file_dialog;
    }

    @Override
    protected void initViews(View rootView) {
        messageView = rootView.findViewById(R.id.tv_message);
        // The message is applied only while the views are built, so setMessage must come before
        // the dialog shows. An empty message keeps the layout's own text, and the message must not
        // be null because isEmpty is called on it.
        if (!message.isEmpty()) {
            messageView.setText(message);
        }
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public ConfirmDeleteDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        }
        dismiss();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
