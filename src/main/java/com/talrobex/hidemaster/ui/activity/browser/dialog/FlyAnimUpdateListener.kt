/*
 * Drives each frame of the red-dot flight set up by DownloadAnimHelper. It moves the dot along a
 * curve, grows or shrinks it, and takes down its overlay window on the last frame.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog

import android.animation.ValueAnimator
import android.graphics.PointF
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.math.roundToInt

class FlyAnimUpdateListener(
    private val view: View, private val startPoint: PointF,
    private val interpolator: AccelerateDecelerateInterpolator,
    private val distanceX: Float,
    private val decelerateInterpolator: DecelerateInterpolator,
    private val distanceY: Float,
    private val distanceWidth: Int,
    private val params: FrameLayout.LayoutParams,
    private val startSize: Size,
    private val windowManager: WindowManager,
    private val layout: FrameLayout,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        AccelerateDecelerateInterpolator()
        // X eases in and out while Y only decelerates, so the two axes progress at different rates
        // and the path bends instead of running straight.
        view.x = startPoint.x + distanceX * interpolator.getInterpolation(animation.animatedFraction)
        view.y = startPoint.y + distanceY * decelerateInterpolator.getInterpolation(animation.animatedFraction)
        // Width and height change by the same linear amount, taken from the width difference. With
        // a 40 px start and a 20 px end, the halfway point gives -10 and a 30 by 30 dot.
        val value = (distanceWidth * animation.animatedFraction).roundToInt()
        params.width = startSize.width + value
        params.height = startSize.height + value
        view.layoutParams = params

        // The floating view is removed once the animation has finished
        if (animation.animatedFraction == 1f) {
            windowManager.removeViewImmediate(layout)
        }
    }

}
