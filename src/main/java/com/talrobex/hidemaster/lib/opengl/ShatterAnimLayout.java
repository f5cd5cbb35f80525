package com.talrobex.hidemaster.lib.opengl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the lock screen. Stands in for the OpenGL shatter effect: the unlock "animation" ends
 * at once.
 */
public class ShatterAnimLayout extends FrameLayout {
    private ShatterAnimListener listener;

    public ShatterAnimLayout(Context context) {
        super(context);
    }

    public ShatterAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShatterAnimListener(ShatterAnimListener listener) {
        this.listener = listener;
    }

    public void startShatterAnim() {
        if (listener != null) {
            listener.onUnlockSuccess();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
    }
}
