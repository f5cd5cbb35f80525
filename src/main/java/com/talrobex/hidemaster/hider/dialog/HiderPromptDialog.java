/*
 * Builds a two-button alert dialog: Cancel runs the confirm listener and then the cancel listener,
 * and Delete runs the delete listener directly. Builder collects the listeners and a window
 * gravity, and create() attaches them to a new dialog. setTitle also fills in the fixed
 * delete-hidden-app message, so calling it is what gives the dialog its body text. An icon is
 * loaded from a file path and is skipped when nothing can be decoded from it.
 */
package com.talrobex.hidemaster.hider.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.talrobex.hidemaster.R;

/** Asks before a hidden app is deleted: Cancel, Delete. */
public class HiderPromptDialog extends AlertDialog {

    protected HiderPromptDialog(Context context) {
        super(context);
    }

    /**
     * The string is treated as a local file path and passed unchanged to setIconPath.
     */
    public void setIconUrl(String url) {
        setIconPath(url);
    }

    public void setIconPath(String path) {
        // Drawable.createFromPath returns null for a path it cannot decode, so a missing or
        // unreadable file leaves the current icon in place rather than clearing it.
        Drawable icon = path == null ? null : Drawable.createFromPath(path);
        if (icon != null) {
            setIcon(icon);
        }
    }

    public void setTitle(String title) {
        super.setTitle(title);
        // Every title set here also replaces the message with the delete-hidden-app string.
        setMessage(getContext().getString(R.string.apps_delete_hidden_app));
    }

    public static class Builder {
        private final Context context;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener confirmListener;
        private DialogInterface.OnClickListener deleteListener;
        /**
         * Defaults to centring the dialog window; create() applies it only when getWindow()
         * returns a window.
         */
        private int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Called with the cancel button as well (the caller logs the choice). */
        public Builder setConfirmListener(DialogInterface.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        public Builder setDeleteListener(DialogInterface.OnClickListener listener) {
            deleteListener = listener;
            return this;
        }

        public HiderPromptDialog create() {
            HiderPromptDialog dialog = new HiderPromptDialog(context);
            // The negative button wraps both listeners, so either may be unset. When both are set,
            // confirm runs before cancel, and each receives the same dialog and BUTTON_NEGATIVE.
            dialog.setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (d, which) -> {
                if (confirmListener != null) {
                    confirmListener.onClick(d, which);
                }
                if (cancelListener != null) {
                    cancelListener.onClick(d, which);
                }
            });
            // A null deleteListener still shows the Delete button; pressing it only closes the
            // dialog.
            dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.apps_delete), deleteListener);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(gravity);
            }
            return dialog;
        }
    }
}
