/*
 * Builds a one-button alert with the hidden-apps title and intro text. Builder stores a click
 * listener for the single positive button and a dismiss listener, and create() applies both to a
 * new dialog.
 */
package com.talrobex.hidemaster.hider.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talrobex.hidemaster.R;

/** Intro to the hidden apps: what the space does; OK closes it. */
public class HiderWaringDialog extends AlertDialog {

    protected HiderWaringDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public HiderWaringDialog create() {
            HiderWaringDialog dialog = new HiderWaringDialog(context);
            dialog.setTitle(context.getString(R.string.apps_hidden_apps));
            dialog.setMessage(context.getString(R.string.apps_hidden_apps_intro));
            // A null positiveListener still leaves a working button that only closes the dialog.
            dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.i_know_it), positiveListener);
            // A dismiss listener runs on every close: after the button, on back, and on an outside
            // touch alike.
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }
    }
}
