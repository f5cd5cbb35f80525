/*
 * Inflates hide_app_icon_tips into itself; its only behaviour is passing a click listener on to
 * its btn_i_know button.
 */
package com.talrobex.hidemaster.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talrobex.hidemaster.R;

/**
 * Tells how to open the app after its icon is hidden.
 */
public class HideAppIconTipsView extends FrameLayout {
    public HideAppIconTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hide_app_icon_tips, this, true);
    }

    public void setBtnKnowListener(View.OnClickListener listener) {
        // The button is looked up on each call; this works at any time after construction because
        // the constructor inflates the layout.
        findViewById(R.id.btn_i_know).setOnClickListener(listener);
    }
}
