/*
 * Builds a bar with a back arrow on the left and a title next to it, centered vertically. The
 * caller sets the title text and the back action.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Page title bar: a back arrow and the page title.
 */
public class TitleBar extends LinearLayout {
    private final ImageView back;
    private final TextView title;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        back = new ImageView(context);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // 12 dp of padding around the arrow enlarges its touch area; at density 2 that is 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad, pad, pad);
        addView(back);
        title = new TextView(context);
        // The size is taken in sp, so the title follows the user's font scale.
        title.setTextSize(18);
        addView(title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }
}
