/*
 * Zooms the whole view by setting scaleX and scaleY from pinch gestures, and keeps one running
 * factor between 1 and 4. Touches reach the gesture detector only after enable(). disable() stops
 * that and snaps the view back to 1.
 */
package com.talrobex.hidemaster.ui.widget.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image view the user can pinch to zoom (when enabled); tells a listener when it zooms. */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    interface OnScaleActionListener {
        fun onScale()
    }

    private var enabledZoom = false
    private var scale = 1f
    private var listener: OnScaleActionListener? = null
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(d: ScaleGestureDetector): Boolean {
            // The new factor multiplies the running scale, so 3 × 1.5 = 4.5 is clamped to 4.
            scale = (scale * d.scaleFactor).coerceIn(1f, 4f)
            scaleX = scale
            scaleY = scale
            listener?.onScale()
            return true
        }
    })

    fun enable() { enabledZoom = true }

    fun disable() { enabledZoom = false; scale = 1f; scaleX = 1f; scaleY = 1f }

    fun setScaleActionListener(l: OnScaleActionListener?) { listener = l }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (enabledZoom) detector.onTouchEvent(event)
        // Claiming the event while zoom is on keeps the rest of the gesture coming to this view.
        return super.onTouchEvent(event) || enabledZoom
    }
}
