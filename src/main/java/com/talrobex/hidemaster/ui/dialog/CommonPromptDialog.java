/*
 * Prompt dialog with a title, optional logo, a message or custom content view, an optional large
 * image, and confirm and cancel buttons. Only the Builder can create one: it fills AlertParams,
 * and create applies them. Button clicks go through a Handler: each listener is kept as a template
 * Message, a click sends a copy of it, and then a dismiss message follows. Both messages go to the
 * same handler in that order, so the listener runs before the dialog is dismissed. The handler
 * holds the dialog only weakly.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.talrobex.hidemaster.R;

import java.lang.ref.WeakReference;

/**
 * 通用提示框
 */
public class CommonPromptDialog extends Dialog {

    private LinearLayout titleLayout;
    private ImageView logoView;
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageView;
    private ImageView bigImageView;
    private LinearLayout contentContainer;
    private RelativeLayout rootLayout;

    public void setLogo(Drawable logo) {
        // Hides the logo view when logo is null and shows it otherwise; before Jelly Bean the
        // older setBackgroundDrawable call is used.
        logoView.setVisibility(logo != null ? View.VISIBLE : View.GONE);
        if (logo != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                logoView.setBackground(logo);
            } else {
                logoView.setBackgroundDrawable(logo);
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessageColor(@ColorInt int color) {
        messageView.setTextColor(color);
    }

    public void setMessageTextSize(int size) {
        messageView.setTextSize(size);
    }

    public void setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }


    public void setTitleGravity(int gravity) {
        titleLayout.setGravity(gravity);
    }

    public void setTitleTextSize(int size) {
        titleView.setTextSize(size);
    }

    /**
     * Private, so instances come only from Builder.create. The handler is created here on the
     * constructing thread's Looper, and all button callbacks are delivered on that thread.
     */
    private CommonPromptDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_common_prompt);
        titleLayout =  findViewById(R.id.layout_title);
        logoView =  findViewById(R.id.ic_logo);
        titleView = findViewById(R.id.tv_title);
        cancelButton =  findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        messageView =  findViewById(R.id.tv_msg);
        bigImageView = findViewById(R.id.iv_big_img);
        contentContainer =  findViewById(R.id.container);
        rootLayout = findViewById(R.id.root_layout);
        handler = new DialogHandler(this);

    }

    public void setConfirmText(String confirmButtonText) {
        confirmButton.setText(confirmButtonText);
    }


    public void setConfirmColor(@ColorInt int color) {
        confirmButton.setTextColor(color);
    }

    public void setLogoLayoutParams(LinearLayout.LayoutParams params) {
        logoView.setLayoutParams(params);
    }


    public void setConfirmListener(DialogInterface.OnClickListener onConfirmListener) {
        // Only the first listener is kept; later calls find confirmMessage already set and only
        // reattach the click handler.
        if (confirmMessage == null) {
            confirmMessage = handler.obtainMessage(BUTTON_POSITIVE,
                    (onConfirmListener));
        }
        confirmButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Template messages are never sent themselves; each click sends a copy made with
     * Message.obtain, so one template serves any number of clicks.
     */
    private Message confirmMessage;
    private Message cancelMessage;

    Handler handler;

    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Message m = null;
            if ((v.getId() == R.id.btn_confirm) && confirmMessage != null) {
                // Copying is required because sendToTarget hands the message to the queue, which
                // recycles it after dispatch.
                m = Message.obtain(confirmMessage);
            } else if ((v.getId() == R.id.btn_cancel) && cancelMessage != null) {
                m = Message.obtain(cancelMessage);
            }
            if (m != null) {
                m.sendToTarget();

            }
            // 不管是什么按钮，都会dismiss
            handler.obtainMessage(DialogHandler.MSG_DISMISS, CommonPromptDialog.this).sendToTarget();

        }
    };


    /**
     * Static with a weak reference, so queued messages do not keep the dialog alive through the
     * handler itself.
     */
    private static final class DialogHandler extends Handler {

        /**
         * DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE are negative (-1 and -2), so this
         * value 1 never collides with them in handleMessage.
         */
        private static final int MSG_DISMISS = 1;

        private WeakReference<DialogInterface> dialogRef;

        public DialogHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<>((dialog));
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BUTTON_POSITIVE:
                case BUTTON_NEGATIVE:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef
                            .get(), msg.what);
                    break;

                case MSG_DISMISS:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
            }
        }
    }


    public static final int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;

    private void setStyledMessage(SpannableString spannableString) {
        messageView.setText(spannableString);

    }

    public void setCancelText(String onCancelText) {
        cancelButton.setText(onCancelText);
    }


    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setCancelListener(DialogInterface.OnClickListener onCancelListener) {
        //设置为不是一次性的
        if (cancelMessage == null) {
            // The handler from the constructor is the message target, so the message is delivered
            // to DialogHandler.handleMessage.
            cancelMessage = handler.obtainMessage(BUTTON_NEGATIVE,
                    onCancelListener);
        }
        cancelButton.setOnClickListener(buttonClickListener);
    }


    public void setBigImage(Drawable drawable) {
        // Becomes visible on every call, including with a null drawable.
        bigImageView.setVisibility(View.VISIBLE);
        bigImageView.setImageDrawable(drawable);
    }

    public void setConfirmTextSize(int size) {
        confirmButton.setTextSize(size);
    }

    public void setCancelTextSize(int size) {
        cancelButton.setTextSize(size);
    }

    public void setRootBackground(Drawable drawable) {
        ViewCompat.setBackground(rootLayout, drawable);
    }

    public void setContent(View contentView) {
        // Replaces any earlier content view, so the container holds at most one view added through
        // this method.
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        contentContainer.addView(contentView);

    }

    public void setCancelColor(@ColorInt int color) {
        cancelButton.setTextColor(color);
    }


    /**
     * Collected Builder options; apply copies only the values that were set, treating null and 0
     * as unset.
     */
    public static class AlertParams {

        public LinearLayout.LayoutParams logoLayoutParams;
        public Context context;
        public String title;
        public View contentView;
        @ColorInt
        public int messageColor;
        public String message;
        public SpannableString styledMessage;
        public boolean canceledOnTouchOutside = true;
        public String confirmText;
        public String cancelText;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public OnClickListener cancelListener;
        public OnClickListener confirmListener;

        public int gravity;
        public Drawable logo;


        @ColorInt
        public int cancelColor;

        @ColorInt
        public int confirmColor;


        public int confirmTextSize;
        public int cancelTextSize;

        @ColorInt
        public int titleColor;

        public int messageSize;
        public int titleSize;
        public Drawable rootBackground;


        public AlertParams(Context context) {
            this.context = context;
        }

        public void apply(CommonPromptDialog dialog) {

            if (title != null) {
                dialog.setTitle(title);
            }
            if (logo != null) {
                dialog.setLogo(logo);
            }
            if (gravity != 0) {
                dialog.setTitleGravity(gravity);
            }

            // A custom content view takes precedence over a plain message; the message color and
            // size are skipped in that case too.
            if (message != null && contentView == null) {
                dialog.setMessage(message);
            }

            if (cancelText != null) {
                dialog.setCancelText(cancelText);
                // A button with text gets the click handler even without a listener, so tapping it
                // still dismisses the dialog.
                dialog.cancelButton.setOnClickListener(dialog.buttonClickListener);
            }

            if (cancelListener != null) {
                dialog.setCancelListener(cancelListener);
            }

            if (confirmText != null) {
                dialog.setConfirmText(confirmText);
                dialog.confirmButton.setOnClickListener(dialog.buttonClickListener);
            }

            if (confirmListener != null) {
                dialog.setConfirmListener(confirmListener);
            }
            if(rootBackground != null){
                dialog.setRootBackground(rootBackground);
            }

            if(logoLayoutParams != null){
                dialog.setLogoLayoutParams(logoLayoutParams);
            }

            // Runs after the plain message, so a styled message replaces it; unlike the plain
            // message, it is applied even when a content view is set.
            if (styledMessage != null) {
                dialog.setStyledMessage(styledMessage);
            }

            if (contentView != null) {
                dialog.setContent(contentView);
            }

            // Zero means unset, so a color of 0 (fully transparent) or a text size of 0 cannot be
            // applied.
            if(hasValue(cancelColor)){
                dialog.setCancelColor(cancelColor);
            }
            if(hasValue(confirmColor)){
                dialog.setConfirmColor(confirmColor);
            }

            if(hasValue(titleColor)){
                dialog.setTitleColor(titleColor);
            }

            if (hasValue(messageColor) && contentView == null) {
                dialog.setMessageColor(messageColor);
            }

            if (hasValue(titleSize)) {
                dialog.setTitleTextSize(titleSize);
            }

            if (hasValue(messageSize) && contentView == null) {
                dialog.setMessageTextSize(messageSize);
            }

            if (hasValue(confirmTextSize)) {
                dialog.setConfirmTextSize(confirmTextSize);
            }

            if (hasValue(cancelTextSize)) {
                dialog.setCancelTextSize(cancelTextSize);
            }

            if (onCancelListener != null) {
                dialog.setOnCancelListener(onCancelListener);
            }

            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }


        }

        private boolean hasValue(int value) {
            return value != 0 ;
        }

    }


    public static class Builder {
        /**
         * Each create call builds a new dialog from the same params.
         */
        AlertParams params;

        public Builder(Context context) {
            params = new AlertParams(context);
        }

        public Builder setLogoLayoutParams(LinearLayout.LayoutParams params1){
            params.logoLayoutParams = params1;
            return this;
        }

        public Builder setLogo(Drawable logo) {
            params.logo = logo;
            return this;
        }

        public Builder setMessage(String message) {
            params.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setMessageColor(@ColorInt int color) {
            params.messageColor = color;
            return this;
        }

        public Builder setMessageTextSize(int size) {
            params.messageSize = size;
            return this;
        }

        public Builder setTitleColor(@ColorInt int color) {
            params.titleColor = color;
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            params.titleSize = size;
            return this;
        }

        public Builder setStyledMessage(SpannableString styledMessage) {
            params.styledMessage = styledMessage;
            return this;
        }



        public Builder setConfirmText(String confirmText, DialogInterface.OnClickListener onClickListener) {
            params.confirmText = confirmText;
            params.confirmListener = onClickListener;
            return this;
        }

        /**
         * setPositiveButton and setNegativeButton are aliases for the confirm and cancel setters,
         * which take text and listener together.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
            return setConfirmText(text, onClickListener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
            return setCancelText(text, onClickListener);
        }

        public Builder setIcon(Drawable icon) {
            return setLogo(icon);
        }

        public Builder setConfirmTextSize(int size) {
            params.confirmTextSize = size;
            return this;
        }

        public Builder setConfirmColor(@ColorInt int color) {
            params.confirmColor = color;
            return this;
        }

        public Builder setCancelText(String text, DialogInterface.OnClickListener onClickListener) {
            params.cancelText = text;
            params.cancelListener = onClickListener;
            return this;
        }

        public Builder setConfirmText(String text){
            params.confirmText = text;
            return this;
        }

        public Builder setCancelText(String text){
            params.cancelText = text;
            return this;
        }

        public Builder setConfirmListener(DialogInterface.OnClickListener clickListener){
            params.confirmListener = clickListener;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener clickListener){
            params.cancelListener = clickListener;
            return this;
        }

        public Builder setCancelTextSize(int size) {
            params.cancelTextSize = size;
            return this;
        }

        public Builder setRootBackground(Drawable drawable){
            params.rootBackground = drawable;
            return this;
        }


        public CommonPromptDialog show() {
            CommonPromptDialog alert = create();
            alert.show();
            return alert;
        }

        public Builder setContent(View view) {
            params.contentView = view;
            return this;
        }

        public Builder setCancelColor(@ColorInt int color) {
            params.cancelColor = color;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            params.onCancelListener = onCancelListener;
            return this;
        }


        public Builder setOnDismissListener(DialogInterface.OnDismissListener onCancelListener) {
            params.onDismissListener = onCancelListener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean b) {
            params.canceledOnTouchOutside = b;
            return this;
        }

        public CommonPromptDialog create() {
            CommonPromptDialog alertDialog = new CommonPromptDialog(params.context);
            // The back key always cancels; only touches outside the dialog depend on params, which
            // default to true.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
            params.apply(alertDialog);
            return alertDialog;
        }
    }
}
