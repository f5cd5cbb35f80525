/*
 * A LinearLayout that records whether the current touch gesture has moved. The flag is reset on
 * each down event and set on a move.
 */
package com.talrobex.hidemaster.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BrowserErrorTouchView extends LinearLayout {

    private boolean hasMoved = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                break;

            case MotionEvent.ACTION_MOVE:
                hasMoved = true;
                break;
        }
        // Returning false leaves every event unconsumed, so touch handling falls through to the
        // views behind this layout.
        return false;
    }

    public BrowserErrorTouchView(Context context) {
        this(context, null);
    }

    public BrowserErrorTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
