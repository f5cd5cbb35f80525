/*
 * A popup offering pause, resume and select actions. It reports the chosen action as an int code
 * to one registered listener and then dismisses itself. The checkbox and its label both mean
 * select.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

public class DownloadMainPopWindow extends PopupWindow implements View.OnClickListener {

    private final TextView pauseButton;
    private final TextView resumeButton;
    private final CheckBox selectCheckBox;
    private final TextView selectLabel;
    private OnOptionSelectedListener listener;

    public DownloadMainPopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.download_main_pop_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background, together with the outside-touchable and focusable settings, lets a touch
        // outside the popup or the Back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        pauseButton = view.findViewById(R.id.btn_pause);
        resumeButton = view.findViewById(R.id.btn_resume);
        selectCheckBox = view.findViewById(R.id.btn_select);
        selectLabel = view.findViewById(R.id.tv_select);

        pauseButton.setOnClickListener(this);
        resumeButton.setOnClickListener(this);
        selectCheckBox.setOnClickListener(this);
        selectLabel.setOnClickListener(this);
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks do nothing and the popup stays open.
        if (listener != null) {
            // Pause is the default, so any clicked view not matched below, which here is the pause
            // button, is reported as ACTION_PAUSE.
            int action = OnOptionSelectedListener.ACTION_PAUSE;
            if (view == selectCheckBox || view == selectLabel) {
                action = OnOptionSelectedListener.ACTION_SELECT;
            } else if (view == resumeButton) {
                action = OnOptionSelectedListener.ACTION_RESUME;
            }
            listener.onOptionSelected(action);
            dismiss();
        }
    }


    public interface OnOptionSelectedListener {

        /**
         * These are the codes passed to onOptionSelected. The listener is called before the popup
         * dismisses.
         */
        int ACTION_SELECT = 1;
        int ACTION_RESUME = 2;
        int ACTION_PAUSE = 3;

        /**
         * 选择
         */
        void onOptionSelected(int action);
    }
}
