/*
 * Base for reusable view animations: a subclass fills the shared AnimatorSet in setupAnimation,
 * and start runs that set on a view with the stored duration, interpolator, delay and listener.
 * The chained setters only store values in fields, and animate reads them, so they take effect on
 * the next start. Each start first returns the view to full opacity, unit scale and no translation
 * or rotation, then builds, configures and starts the set.
 */
package com.talrobex.hidemaster.ui.activity.feedback.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class BaseViewAnimator {



	/**
	 * Default length in milliseconds, used for every start until setDuration changes it.
	 */
	protected long duration = 200;

	/**
	 * One set per instance, reused by every start; subclasses add their animators to it in
	 * setupAnimation.
	 */
	protected AnimatorSet animatorSet;

	private Interpolator interpolator;
	private long startDelay;
	private AnimationListener listener;
	private Animator.AnimatorListener listenerWrapper;

	public static void resetView(View view) {
		view.setAlpha(1);
		view.setScaleX(1);
		view.setScaleY(1);
		view.setTranslationX(0);
		view.setTranslationY(0);
		view.setRotation(0);
		view.setRotationY(0);
		view.setRotationX(0);
	}

	public BaseViewAnimator() {
		animatorSet = new AnimatorSet();
	}

	public BaseViewAnimator setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	protected void animate(final View target) {
		// Reset before setupAnimation so that each run begins from alpha 1, scale 1 and zero
		// offset and rotation, whatever an earlier run left behind.
		resetView(target);
		setupAnimation(target);
		animatorSet.setDuration(duration);
		// With no interpolator set, the set keeps whatever interpolator it already had.
		if (interpolator != null) {
			animatorSet.setInterpolator(interpolator);
		}
		// A delay of zero or less is applied as zero, so a reused instance drops its previous
		// delay.
		animatorSet.setStartDelay(Math.max(0, startDelay));
		// The wrapper from the previous animate call is removed before a new one is added.
		if (listenerWrapper != null) {
			animatorSet.removeListener(listenerWrapper);
			listenerWrapper = null;
		}
		if (listener != null) {
			// The wrapper reads the listener field when each callback fires, so a later
			// setListener call also changes the callbacks of a run already in progress.
			listenerWrapper = new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					listener.onAnimationStart(animation);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					listener.onAnimationEnd(animation);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					listener.onAnimationCancel(animation);
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
					listener.onAnimationRepeat(animation);
				}
			};
			animatorSet.addListener(listenerWrapper);
		}
		// Passes the target on to the set's animators, so subclasses can build them without
		// binding a view.
		animatorSet.setTarget(target);
		
		animatorSet.start();
	
	}

	public BaseViewAnimator setStartDelay(long startDelay) {
		this.startDelay = startDelay;
		return this;
	}

	public BaseViewAnimator setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
		return this;
	}

	public BaseViewAnimator setListener(AnimationListener listener) {
		this.listener = listener;
		return this;
	}

	public void start(View view) {
		animate(view);
	}

	/**
	 * Called on every start, after the view reset; implementations add their animators to
	 * animatorSet.
	 */
	public abstract void setupAnimation(View target);

    public interface AnimationListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

}
