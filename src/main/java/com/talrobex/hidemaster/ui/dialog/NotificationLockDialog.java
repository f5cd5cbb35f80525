/*
 * A full-screen, bottom-anchored dialog with a lock switch and a confirm button, built through
 * Builder. Confirm clicks go through a Handler. setConfirmListener stores a template Message that
 * carries the listener, and each click posts a copy of it followed by a dismiss message. The
 * handler then calls the listener and dismisses the dialog in that order. Callers can read the
 * user's switch choice with isSwitchChecked, for example inside the confirm listener.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.ItemSettingSwitcher;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;

import java.lang.ref.WeakReference;

/**
 * 通知锁定
 */
public class NotificationLockDialog extends Dialog {
    /**
     * In Android, BUTTON_POSITIVE is -1 and BUTTON_NEGATIVE is -2, so these message codes never
     * clash with the handler's WHAT_DISMISS of 1.
     */
    public final static int WHAT_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public final static int WHAT_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;

    private Button confirmButton;
    private ItemSettingSwitcher switcher;


    Handler handler;

    /**
     * A template built once by setConfirmListener; it is never sent itself, only copied on each
     * click, so it stays usable for repeated clicks.
     */
    private Message pendingMessage;
    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Message m = null;
            if (view.getId() == R.id.btn_confirm) {
                // Message.obtain(Message) copies what, obj and target, so the copy reaches the
                // same handler with the same listener.
                m = pendingMessage != null
                        ? Message.obtain(pendingMessage)
                        : null;
            }
            if (m != null) {
                m.sendToTarget();
            }
            // This is posted after the confirm message on the same queue, so the listener runs
            // before the dialog is dismissed.
            handler.obtainMessage(NotificationLockHandler.WHAT_DISMISS, NotificationLockDialog.this).sendToTarget();
        }
    };

    private NotificationLockDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_notification_message_lock);
        confirmButton = findViewById(R.id.btn_confirm);
        switcher = findViewById(R.id.switcher);
        // The window is stretched over the whole screen and anchored to the bottom centre.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        switcher.setSwitchAuto(false);
        if (!LocalSettings.isFirstShowLockPrivateMsgDialog()) {
            // 后面都展示的是开启的状态
            switcher.setChecked(true);
        } else {
            // On the first showing, the switch starts from the stored lock setting instead of
            // being forced on.
            switcher.setChecked(NotificationServiceConfigManager.isLockEnabled());
        }
        // After logging an on or off event, the listener sets the checked state itself from
        // isOpen, so the shown state follows each reported switch.
        switcher.setOnSwitchListener(new ItemSettingSwitcher.OnSwitchListener() {
            @Override
            public void onSwitch(ItemSettingSwitcher switcher, boolean isOpen) {
                if (isOpen) {
                    StatisticsManager.getInstance().sendWithExtra("private_msg", "msg_list_switch", "on", false);
                } else {
                    StatisticsManager.getInstance().sendWithExtra("private_msg", "msg_list_switch", "off", false);
                }
                NotificationLockDialog.this.switcher.setChecked(isOpen);
            }
        });
        // handler is assigned last, and setConfirmListener dereferences it, so listeners can only
        // be attached once construction has finished.
        handler = new NotificationLockHandler(this);
    }

    public boolean isSwitchChecked() {
        return switcher.isChecked();
    }

    public static class AlertParams {
        public Context context;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        public AlertParams(Context context) {
            this.context = context;
        }


        /**
         * When positiveListener is null, the confirm button gets no click handler from this class.
         */
        public void applyTo(NotificationLockDialog dialog) {
            if (positiveListener != null) {
                dialog.setConfirmListener(positiveListener);
            }
        }
    }
    public void setConfirmListener(DialogInterface.OnClickListener listener) {
        // Only the first listener is kept: later calls reuse the existing template message, though
        // they still re-attach the click handler.
        if (pendingMessage == null) {
            pendingMessage = handler.obtainMessage(WHAT_POSITIVE, listener);
        }
        confirmButton.setOnClickListener(confirmClickListener);
    }

    public static class Builder {
        AlertParams params;

        public Builder(Context context) {
            params = new AlertParams(context);
        }

        public NotificationLockDialog show() {
            NotificationLockDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            params.positiveListener = listener;
            return this;
        }


        /**
         * Back press cancels this dialog, but a touch outside it does not.
         */
        public NotificationLockDialog create() {
            NotificationLockDialog mAgreementDialog = new NotificationLockDialog(params.context);
            mAgreementDialog.setCancelable(true);
            mAgreementDialog.setCanceledOnTouchOutside(false);
            params.applyTo(mAgreementDialog);
            return mAgreementDialog;
        }

    }

    /**
     * The handler holds the dialog weakly, so a listener's dialog argument can be null once the
     * dialog has been collected; dismiss messages carry the dialog in obj instead.
     */
    private static final class NotificationLockHandler extends Handler {
        private final static int WHAT_DISMISS = 1;
        private WeakReference<DialogInterface> dialogRef;

        public NotificationLockHandler(DialogInterface dialog) {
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
}
