/*
 * A popup three quarters of the screen width wide with cancel and confirm buttons. Their click
 * handling is left entirely to the caller.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.util.DeviceIdHelper;

public class GuidePopWindow extends PopupWindow {

    private TextView cancelButton;
    private TextView confirmButton;

    public GuidePopWindow(Context context) {
        setTouchable(true);
        // Touches outside do not dismiss the popup; closing it is left to the code using it, such
        // as the supplied listeners.
        setOutsideTouchable(false);
        // For example, 0.75 of a 1080 px width gives 810 px.
        setWidth((int) (0.75 * DeviceIdHelper.getScreenWidth(context)));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.guide_pop_window_layout, null);
        setContentView(view);

        cancelButton = view.findViewById(R.id.cancel);
        confirmButton = view.findViewById(R.id.confirm);

    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }


    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
