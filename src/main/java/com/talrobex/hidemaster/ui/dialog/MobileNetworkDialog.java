/*
 * A titleless, transparent-backed dialog with cancel and continue buttons that hands a
 * caller-chosen choice value back to a listener. showForChoice stores the value and shows the
 * dialog, and either button then passes that same value on, so one listener can tell which request
 * the dialog was opened for.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;

public class MobileNetworkDialog extends Dialog {
    /**
     * An annotation type used here only to hold the two choice constants; fields declared in an
     * annotation are implicitly public static final.
     */
    public @interface NetworkChoice {
        int CHOICE_ONCE = 0;
        int CHOICE_ALWAYS = 1;
    }

    public interface OnChoiceListener {
        void onContinue(@NetworkChoice int choice);
        void onCancel(@NetworkChoice int choice);
    }

    private TextView cancelButton;
    private TextView continueButton;
    /**
     * Stays CHOICE_ONCE until showForChoice overwrites it, and both buttons report whatever value
     * is current at click time.
     */
    private @NetworkChoice
    int choice = NetworkChoice.CHOICE_ONCE;
    private OnChoiceListener listener;

    public MobileNetworkDialog(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        Window window = getWindow();
        if (window != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // 设置最外层背景
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_mobile_network_layout);

        continueButton = findViewById(R.id.btn_continue);
        cancelButton = findViewById(R.id.btn_cancel);
        // Neither button dismisses the dialog, and with no listener set a click does nothing.
        cancelButton.setOnClickListener(view -> {
            if(listener != null) {
                listener.onCancel(choice);
            }
        });
        continueButton.setOnClickListener(view -> {
            if(listener != null) {
                listener.onContinue(choice);
            }
        });
    }


    /**
     * 展示弹窗
     * @param choice 选择事件要透传的数据
     */
    public void showForChoice(@NetworkChoice int choice) {
        this.choice = choice;
        show();
    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }
}
