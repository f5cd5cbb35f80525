package com.talrobex.hidemaster.ui.widget;

import android.view.animation.Animation;

/** Animation listener with empty bodies; subclasses override what they need. */
public class TrashAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
