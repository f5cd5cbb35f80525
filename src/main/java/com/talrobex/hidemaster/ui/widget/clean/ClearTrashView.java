/*
 * Inflates a trash icon over a background image and runs two separate animations. The first is a
 * property-animator spin and fade of the trash icon, which calls a finish listener when the spin
 * ends. The second rotates the background by a given number of turns, then shrinks it and fades it
 * out. Setting the finish listener starts the spin at once. Detaching the view or calling
 * stopClearing drops the listener, cancels the spin and the background set, and removes the
 * inflated children.
 */
package com.talrobex.hidemaster.ui.widget.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrobex.framework.utils.LogUtils.Logger;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.TrashAnimationListener;

public class ClearTrashView extends FrameLayout {
    private static final String TAG = "ClearTrashView";

    /**
     * 垃圾图标旋转的周期
     */
    public static final int ROTATE_DURATION = 7000;

    /**
     * 垃圾图标消失的渐变时间
     */
    public static final int FADE_DURATION = 1000;

    /**
     * 垃圾图标延迟消失的时间(旋转的时候就消失)
     */
    public static final int FADE_DELAY = 6000;
    private ImageView trashImage;
    private ImageView bgImage;
    /**
     * Built again on every start, so each run gets a new fade with its own start delay.
     */
    private ObjectAnimator fadeAnimator;
    /**
     * Created lazily on the first start and reused afterwards. Its listeners are replaced on each
     * start.
     */
    private ObjectAnimator rotateAnimator;
    private AnimationSet animationSet;

    private OnAnimationFinishListener finishListener;

    public ClearTrashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain views with ids trash_clear and bg_clear; they are looked up
        // right after inflation.
        LayoutInflater.from(context).inflate(R.layout.layout_trush_clear, this);
        trashImage = findViewById(R.id.trash_clear);
        bgImage = findViewById(R.id.bg_clear);
    }

    /**
     * The listener is cleared first because cancelling an ObjectAnimator also delivers
     * onAnimationEnd. With the listener already null, a stopped spin does not report itself as
     * finished.
     */
    private void resetAnimations() {
        finishListener = null;
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (animationSet != null) {
            animationSet.cancel();
            // Detaches the cancelled set from the background so it is no longer tied to that view.
            bgImage.setAnimation(null);
        }
        removeAllViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(TAG, "onDetachedFromWindow");
        resetAnimations();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Registering a listener starts the spin immediately. Calling this again while a spin is
     * running restarts it with the new listener.
     */
    public void setOnAnimationFinishListener(OnAnimationFinishListener listener) {
        this.finishListener = listener;
        startTrashClear();
    }

    public void stopClearing() {
        resetAnimations();
    }

    /**
     * 开始垃圾清理的动画
     */
    public void startTrashClear() {
        if (rotateAnimator == null) {
            // Ten full turns, 3600 degrees, over 7000 ms, about 514 degrees per second on average,
            // eased in and out.
            rotateAnimator = ObjectAnimator.ofFloat(trashImage, "rotation", 0, 10 * 360F);
            rotateAnimator.setDuration(ROTATE_DURATION);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            // A repeat count of zero plays the spin once, so the end callback fires after 7000 ms.
            rotateAnimator.setRepeatCount(0);
            rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(
                trashImage,
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        fadeAnimator.setDuration(FADE_DURATION);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // The fade starts at 6000 ms and lasts 1000 ms, so it ends exactly when the 7000 ms spin
        // ends. The icon is fully transparent as it stops.
        fadeAnimator.setStartDelay(FADE_DELAY);
        fadeAnimator.start();

        // Old listeners are removed first so repeated starts do not stack end callbacks and notify
        // more than once.
        rotateAnimator.removeAllListeners();
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                Logger.info(TAG, "onAnimationRepeat:" + Thread.currentThread().getName());
                trashImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.info(TAG, "onAnimationEnd");
                // The icon is hidden once the spin ends, keeping it invisible even though the
                // alpha animator is not reset.
                trashImage.setVisibility(View.INVISIBLE);
                if (finishListener != null) {
                    finishListener.onAnimationFinished();
                }
            }
        });
        rotateAnimator.start();
    }

    /**
     * resultNumber is a count of turns around the background's centre; for example, 2.5 turns is
     * 900 degrees over duration ms. The background then shrinks and fades to nothing in 100 ms.
     * listener receives the callbacks of the outer set.
     */
    public void playResultAnimation(long duration, float resultNumber, TrashAnimationListener listener) {
        if (animationSet != null && animationSet.hasStarted()) {
            animationSet.cancel();
        }
        animationSet = null;
        // Passing false lets each child keep its own interpolator instead of sharing one.
        animationSet = new AnimationSet(false);
        RotateAnimation rotateAnimation = new RotateAnimation(0, resultNumber * 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.addAnimation(rotateAnimation);

        AnimationSet animationSetDis = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSetDis.setInterpolator(new DecelerateInterpolator());
        animationSetDis.setDuration(100);
        animationSetDis.setFillAfter(true);
        animationSetDis.addAnimation(alphaAnimation);
        animationSetDis.addAnimation(scaleAnimation);
        // The shrink and fade start at the same offset as the rotation's duration, so they begin
        // only after the rotation ends.
        animationSetDis.setStartOffset(duration);

        animationSet.addAnimation(animationSetDis);
        // Fill-after keeps the background in its final shrunken, transparent state instead of
        // snapping back.
        animationSet.setFillAfter(true);

        animationSet.setAnimationListener(listener);
        bgImage.startAnimation(animationSet);
    }

    /**
     * trashView的动画播放完毕的事件监听接口
     */
    public interface OnAnimationFinishListener {
        void onAnimationFinished();
    }
}
