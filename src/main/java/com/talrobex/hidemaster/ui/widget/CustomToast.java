/*
 * A frame that inflates a toast layout and shows it by animating its alpha from 0 up to 1 and back
 * to 0 over 1.5 seconds. The running flag makes show do nothing while a fade is in progress. The
 * end listener clears that flag, and cancelFade, which is also called on detach, clears it and
 * stops the animator.
 */
package com.talrobex.hidemaster.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.talrobex.hidemaster.R;

public class CustomToast extends FrameLayout {

    private static final int ANIMATION_DURATION = 1500;

    private View toastLayout;

    private boolean running;

    private ObjectAnimator fadeAnimator;

    public CustomToast(Context context) {
        super(context);
        initView(context);
    }



    public CustomToast(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public CustomToast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void show() {
        startFade();
    }

    public void startFade() {
        // A second show during a fade does not restart the fade.
        if (running) {
            return;
        }
        // Any earlier animator is cancelled before a new one is built, so two fades never drive
        // the view at once.
        cancelFade();

        running = true;

        fadeAnimator = createFadeAnimator(toastLayout);
        fadeAnimator.start();

        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls this on normal completion and also after a cancel, so the flag is
                // cleared either way.
                running = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // do nothing
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // do nothing
            }
        });
    }

    public void cancelFade() {
        running = false;
        if (null != fadeAnimator) {
            fadeAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFade();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        return;
    }

    private ObjectAnimator createFadeAnimator(View target) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("alpha", 0, 1, 0));
        objectAnimator.setDuration(ANIMATION_DURATION);
        objectAnimator.setInterpolator(new LinearInterpolator());

        return objectAnimator;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, this);
        // The fade animates the inflated toast_layout child, not this frame itself.
        toastLayout = findViewById(R.id.toast_layout);
    }
}
