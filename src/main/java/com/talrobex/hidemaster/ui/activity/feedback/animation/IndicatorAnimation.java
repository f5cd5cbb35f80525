/*
 * Scales the target up by 40% and back on both axes, in one animator set.
 */
package com.talrobex.hidemaster.ui.activity.feedback.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/** Pulse of the current page dot. */
public class IndicatorAnimation extends BaseViewAnimator {
    @Override
    public void setupAnimation(View target) {
        // Both axes run together from 1 through 1.4 back to 1, so the view ends at its original
        // size.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.4f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.4f, 1f));
    }
}
