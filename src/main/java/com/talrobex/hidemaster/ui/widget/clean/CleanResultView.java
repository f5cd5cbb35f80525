/*
 * Shows a vertical list that can slide up into place while fading from 0.2 to full opacity. Each
 * new enter animation cancels the previous started one and sets an animating flag. A delayed task
 * clears that flag after a fixed lock window. The view also keeps a caller-set result type
 * integer, and it cancels a running enter animation when it is detached from the window.
 */
package com.talrobex.hidemaster.ui.widget.clean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CleanResultView extends RecyclerView {

    /**
     * Becomes true when playEnterAnimation starts. It is cleared only by a posted task
     * ANIMATION_LOCK_MS later, not when the animation ends, so it stays true for 1500 ms whatever
     * duration was used.
     */
    protected boolean animating = false;
    /**
     * Holds the latest enter animation so a later call, or detaching the view, can cancel it.
     */
    private AnimationSet animationSet;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    private int resultType;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultTypeDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface  AnimStateDef {
    }

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public static final int ALPHA_FLAG = 0x999;

    /**
     * How long, in milliseconds, the animating flag stays set after each call to
     * playEnterAnimation.
     */
    private static final int ANIMATION_LOCK_MS = 1500;

    public CleanResultView(Context context) {
        this(context, null);
    }

    public CleanResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, because the shorter ones delegate, so every instance gets a
        // vertical LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        setFocusable(true);
        setClickable(true);
    }

    public static String resultTypeName(@ResultTypeDef int resultType) {
        return null;
    }

    /**
     * offset is the starting vertical shift in pixels. With offset 100, the list starts 100 px
     * below its resting place and moves up to 0 over duration ms. listener may be null.
     */
    public void playEnterAnimation(long duration, long offset, SimpleAnimationListener listener) {
        if (animationSet != null && animationSet.hasStarted()) {
            animationSet.cancel();
        }
        animationSet = null;
        // Passing true makes the set's decelerate interpolator apply to both child animations.
        animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, offset, 0f);
        // The duration is set on the set, and the set passes it to the alpha and translate
        // children.
        animationSet.setDuration(duration);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        if (listener != null) {
            animationSet.setAnimationListener(listener);
        }
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animating = true;
        startAnimation(animationSet);
        // A hidden or gone list is made visible, or the animation would not be seen.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animating = false;
            }
        }, ANIMATION_LOCK_MS);
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(@ResultTypeDef int resultType) {
        this.resultType = resultType;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a set that has started is cancelled; one that was never started is left alone.
        if (animationSet != null && animationSet.hasStarted()) {
            animationSet.cancel();
        }
    }
}
