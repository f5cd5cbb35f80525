package com.talrobex.hidemaster.ui.widget.clean;

import android.view.animation.Animation;

/**
 * Gives empty start and repeat callbacks, so subclasses only need to implement onAnimationEnd.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
        
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }
}
