/*
 * Flies a small red-dot view from one point to another over 600 ms, resizing it along the way, as
 * a download cue. The dot lives in a throwaway FrameLayout that is added as its own window.
 * FlyAnimUpdateListener moves and resizes the dot on each frame and removes that window when the
 * fraction reaches 1. The caller's listener receives the animator's start and end events.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.PointF
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.talrobex.hidemaster.R

object DownloadAnimHelper {

    fun startDownloadAnim(context: Context, startPoint: PointF, endPoint: PointF, startSize: Size, endSize: Size, animatorListener: Animator.AnimatorListener) {
        val layout = FrameLayout(context)

        val view = View(context)
        view.background = ContextCompat.getDrawable(context, R.drawable.icon_red_dot)
        val params = FrameLayout.LayoutParams(startSize.width, startSize.height)
        view.layoutParams = params

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The two-argument constructor makes the window match its parent, so startPoint and
        // endPoint are read relative to this full overlay. FLAG_NOT_TOUCHABLE lets touches pass
        // through to the screen beneath, and TRANSLUCENT keeps the rest of the overlay
        // see-through.
        val windowManagerParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        windowManagerParams.format = PixelFormat.TRANSLUCENT
        windowManager.addView(layout, windowManagerParams)

        layout.addView(view)

        view.x = startPoint.x
        view.y = startPoint.y

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 600
        val decelerateInterpolator = DecelerateInterpolator()
        val accelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()
        val distanceX = endPoint.x - startPoint.x
        val distanceY = endPoint.y - startPoint.y
        val distanceWidth = endSize.width - startSize.width
        animator.addUpdateListener(FlyAnimUpdateListener(view, startPoint, accelerateDecelerateInterpolator, distanceX, decelerateInterpolator, distanceY, distanceWidth, params, startSize, windowManager, layout))
        animator.addListener(animatorListener)
        animator.start()
    }
}
