/*
 * A dialog with an icon, title, subtitle, confirm button and close icon, built through Builder.
 * Builder stores settings in AlertParams and copies each non-null one onto a new dialog. Confirm
 * clicks go through a Handler: setConfirmListener keeps a template Message carrying the listener,
 * each click posts a copy of it, and the handler later calls the listener with the dialog and
 * BUTTON_POSITIVE. A confirm click posts only that listener message, and nothing in this class
 * dismisses the dialog on confirm.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;

import java.lang.ref.WeakReference;

public class VipFingerPrintDialog extends Dialog {
    /**
     * In Android, BUTTON_POSITIVE is -1 and BUTTON_NEGATIVE is -2, so neither collides with the
     * handler's WHAT_DISMISS of 1.
     */
    public final static int WHAT_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public final static int WHAT_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    private ImageView closeButton;
    private Button confirmButton;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * Makes the subtitle view visible before setting its text; setSubtitleText does exactly the
     * same.
     */
    public void setMessageText(String message) {
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(message);
    }

    public void setSubtitleText(String subtitle) {
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(subtitle);
    }


    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    private VipFingerPrintDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_vip_fingerprint);
        closeButton = findViewById(R.id.iv_close);
        confirmButton = findViewById(R.id.btn_confirm);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_sub_title);
        // Field initializers, including confirmClickListener, run before this body, but handler is
        // only assigned here, so setConfirmListener works only after construction.
        handler = new VipFingerPrintHandler(this);
    }

    public void reset() {
    }



    //关闭
    public void setCloseListener(View.OnClickListener closeListener) {
        closeButton.setOnClickListener(closeListener);
    }

    public void setConfirmText(String buttonText) {
        confirmButton.setText(buttonText);
    }

    public void setIcon(Drawable drawable) {
        // A null drawable hides the icon and keeps the old image; a non-null one shows the icon
        // and replaces the image.
        iconView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    public void setConfirmListener(DialogInterface.OnClickListener listener) {
        // Only the first listener is kept: later calls reuse the existing template message but
        // still re-attach the click handler.
        if (pendingMessage == null) {
            pendingMessage = handler.obtainMessage(WHAT_POSITIVE, listener);
        }
        confirmButton.setOnClickListener(confirmClickListener);
    }

    public static class AlertParams {
        public Context context;
        public View.OnClickListener closeListener;
        public DialogInterface.OnClickListener confirmListener;
        public Drawable icon;
        public String title;
        public String subtitle;
        public String confirmText;

        public AlertParams(Context context) {
            this.context = context;
        }


        /**
         * Each value is applied only when non-null, so unset ones keep the layout's defaults; the
         * subtitle goes through setMessageText, which also makes it visible.
         */
        public void applyTo(VipFingerPrintDialog dialog) {
            if (title != null) {
                dialog.setTitleText(title);
            }
            if (subtitle != null) {
                dialog.setMessageText(subtitle);
            }
            if (confirmText != null) {
                dialog.setConfirmText(confirmText);
            }
            if (icon != null) {
                dialog.setIcon(icon);
            }
            if (confirmListener != null) {
                dialog.setConfirmListener(confirmListener);
            }
            if (closeListener != null) {
                dialog.setCloseListener(closeListener);
            }
        }
    }

    public static class Builder {
        AlertParams params;

        public Builder(Context context) {
            params = new AlertParams(context);
        }

        public VipFingerPrintDialog show() {
            VipFingerPrintDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public Builder setTitleText(String title) {
            params.title = title;
            return this;
        }

        public Builder setConfirmListener(DialogInterface.OnClickListener confirmListener) {
            params.confirmListener = confirmListener;
            return this;
        }

        public Builder setCloseListener(View.OnClickListener closeListener) {
            params.closeListener = closeListener;
            return this;
        }

        public VipFingerPrintDialog create() {
            VipFingerPrintDialog dialog = new VipFingerPrintDialog(params.context);
            dialog.setCancelable(true);
            // Back press cancels this dialog, but touches outside it do not.
            dialog.setCanceledOnTouchOutside(false);
            params.applyTo(dialog);
            return dialog;
        }

    }

    private static final class VipFingerPrintHandler extends Handler {
        private final static int WHAT_DISMISS = 1;
        /**
         * The weak reference can be cleared once the dialog is collected, and a listener may then
         * receive a null dialog.
         */
        private WeakReference<DialogInterface> dialogRef;

        public VipFingerPrintHandler(DialogInterface dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DISMISS:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
                case WHAT_POSITIVE:
                case WHAT_NEGATIVE:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
            }
        }
    }

    Handler handler;

    /**
     * Never sent itself; each click copies it with Message.obtain, which copies what, obj and
     * target, so the template stays reusable across clicks.
     */
    private Message pendingMessage;
    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Message m = null;
            // The id check ties this shared listener to the confirm button, so a click from any
            // other view posts nothing.
            if (view.getId() == R.id.btn_confirm) {
                m = pendingMessage != null
                        ? Message.obtain(pendingMessage)
                        : null;
            }
            if (m != null) {
                m.sendToTarget();
            }
        }
    };
}
