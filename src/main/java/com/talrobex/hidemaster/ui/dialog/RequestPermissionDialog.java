/*
 * A permission-request dialog with a title, a detail text and one confirm button, configured
 * through Builder. Builder collects settings into AlertParams. create builds the dialog, sets the
 * two cancel flags, and then copies each non-null param onto it, so unset texts keep the layout's
 * defaults.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;

public class RequestPermissionDialog extends Dialog {
    TextView titleView;
    TextView detailView;
    TextView confirmButton;

    /**
     * Inflates the layout and looks up the three views; every text and listener setter
     * dereferences these fields, so this must run before any of them.
     */
    protected void initViews() {
        setContentView(R.layout.dialog_permission_request);
        titleView = findViewById(R.id.tv_title);
        detailView = findViewById(R.id.tv_detail);
        confirmButton = findViewById(R.id.btn_ok);
    }



    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setDetailText(String detail) {
        detailView.setText(detail);
    }

    /**
     * Taking a Spanned keeps the text's styling spans, which the String overload cannot carry.
     */
    public void setDetailText(Spanned spanned) {
        detailView.setText(spanned);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /** Listener of the confirm button, as callers name it. */
    public interface OnConfirmListener extends View.OnClickListener {
    }

    /**
     * Replaces any earlier click handler; this class does not dismiss the dialog when confirm is
     * clicked.
     */
    public void setConfirmListener(View.OnClickListener clickListener) {
        confirmButton.setOnClickListener(clickListener);
    }

    /**
     * Only this constructor calls initViews; code that uses the two-argument constructor must call
     * it before any setter.
     */
    public RequestPermissionDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
        initViews();
    }

    public RequestPermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }



    public static class AlertParams {
        public Context context;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public String title;
        public String detail;
        /**
         * Both flags default to true, so a Builder that never calls their setters yields a dialog
         * that closes on back press and on outside touches.
         */
        public boolean canceledOnTouchOutside = true;
        public boolean cancelable = true;
        public String confirmText;
        public View.OnClickListener confirmListener;

        public AlertParams(Context context) {
            this.context = context;
        }

        /**
         * Listeners and texts are applied only when non-null, so a null value leaves the dialog as
         * it is rather than clearing anything.
         */
        public void applyTo(RequestPermissionDialog dialog) {
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            if (confirmListener != null) {
                dialog.setConfirmListener(confirmListener);
            }
            if (title != null) {
                dialog.setTitleText(title);
            }
            if (detail != null) {
                dialog.setDetailText(detail);
            }
            if (confirmText != null) {
                dialog.setConfirmText(confirmText);
            }
        }
    }

    public static class Builder {
        AlertParams params;

        public Builder(Context context) {
            params = new AlertParams(context);
        }

        public RequestPermissionDialog show() {
            RequestPermissionDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public Builder setTitleText(String title) {
            params.title = title;
            return this;
        }

        public Builder setDetailText(String detail) {
            params.detail = detail;
            return this;
        }


        /**
         * Text and listener are stored together; a null text keeps the layout's button label while
         * a non-null listener is still applied.
         */
        public Builder setConfirmButton(String confirmText, View.OnClickListener confirmListener) {
            params.confirmText = confirmText;
            params.confirmListener = confirmListener;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
            params.cancelListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            params.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * The one-argument constructor has already inflated the views before applyTo writes into
         * them, and the cancel flags are set independently of the other params.
         */
        public RequestPermissionDialog create() {
            RequestPermissionDialog dialog = new RequestPermissionDialog(params.context);
            dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
            dialog.setCancelable(params.cancelable);
            params.applyTo(dialog);
            return dialog;
        }

    }



}
