/*
 * Plays a two-phase reveal for a result screen: a center view grows from zero scale while a result
 * view fades in over 250 ms, and when that ends both views slide down by the same offset. The
 * first phase is an AnimatorSet posted to the result view, and its end listener builds the two
 * slide animators, keeps them in fields so cancelAnimations can reach them, and starts them
 * together. The activity is held weakly, and each step after the first phase checks that it is
 * neither finishing nor destroyed. The callback fires only when the result view's slide ends.
 */
package com.talrobex.hidemaster.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.base.BaseActivity;

import java.lang.ref.WeakReference;

/***
 * 结果动画辅助类
 */
public class ResultAnimator {
    private static final String TAG = "b";
    private AnimationCallback listener;
    private float translationY;
    /**
     * Held weakly so a pending animation does not keep the activity reachable after it closes.
     */
    private WeakReference<BaseActivity> activityRef;
    /**
     * Slide-phase animators: null until the first phase ends, and null again after
     * cancelAnimations.
     */
    private Animator firstAnimator;
    private Animator secondAnimator;

    public interface AnimationCallback {
        void onAnimationFinished();
    }

    public ResultAnimator(AnimationCallback callback, BaseActivity activity) {
        listener = callback;
        activityRef = new WeakReference<>(activity);
    }

    /**
     * False once the activity has been collected, is finishing or is destroyed; each get()
     * re-reads the reference.
     */
    private boolean isActivityAlive() {
        return activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing() && !activityRef.get().isActivityDestroyed();
    }

    /**
     * 从小变大
     */
    public void startCenterLayoutAnimation(View centerView, View resultView, int transLateY) {
        LogUtils.info(TAG, "startAnimCenterLayout");

        // Stored so the end listener uses the offset passed to the latest call.
        translationY = transLateY;

        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(
                ObjectAnimator.ofPropertyValuesHolder(centerView,
                        PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0f),
                        PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0f)),
                ObjectAnimator.ofFloat(resultView, "alpha", 0.0f, 1.0f));
        anim.setDuration(250);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Views become visible only as the set begins, so they first show at scale 0 and
                // alpha 0, not at full size.
                centerView.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (!isActivityAlive()) {
                    return;
                }

                // Clears slide animators from an earlier call before the fields are replaced.
                cancelAnimations();

                // Both slides wait 100 ms and run 200 ms, so they end about 300 ms after the first
                // phase, moving each view from 0 to transLateY pixels.
                firstAnimator = createTranslationAnimator(centerView, translationY, 100,
                        null);

                secondAnimator = createTranslationAnimator(resultView, translationY, 100, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Checked again because the activity can close during that 300 ms.
                        if (listener != null && isActivityAlive()) {
                            listener.onAnimationFinished();
                        }
                    }
                });
                firstAnimator.start();
                secondAnimator.start();

            }
        });
        // Posted, so the set starts on the view's next message-queue pass rather than inside this
        // call.
        resultView.post(anim::start);

    }





    /**
     * Cancels each stored animator that reports running, then drops both references;
     * Animator.cancel also runs end listeners, so cancelling the second one can still reach the
     * callback while the activity is alive.
     */
    public void cancelAnimations() {
        if (firstAnimator != null && firstAnimator.isRunning()) {
            firstAnimator.cancel();
        }
        firstAnimator = null;
        if (secondAnimator != null && secondAnimator.isRunning()) {
            secondAnimator.cancel();
        }
        secondAnimator = null;
    }

    private ObjectAnimator createTranslationAnimator(View view, float translateY, long startDelayMills, Animator.AnimatorListener animatorListener) {
        LogUtils.info(TAG, "animateIvResult");

        // Always starts from 0, so a repeated call slides from the original position wherever the
        // view last stopped.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "TranslationY", 0.0F, translateY);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(200);
        objectAnimator.setStartDelay(startDelayMills);
        if (animatorListener != null) {
            objectAnimator.addListener(animatorListener);
        }
        return objectAnimator;
    }
}
