/*
 * Keeps a LinearLayout no taller than half the screen plus its own vertical padding. It measures
 * once normally and measures again under an AT_MOST cap only when the first result is too tall.
 */
package com.talrobex.hidemaster.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 限制高度不超过1/2屏幕高的LinerLayout
 */
class HalfScreenHeightLinerLayout@JvmOverloads constructor(context: Context, attributeSet: AttributeSet, defStyle: Int = 0) :
        LinearLayout(context, attributeSet, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredHeight = this.measuredHeight
        // half screen height
        val limitHeightPixels = (context.resources.displayMetrics.heightPixels shr 1) + paddingTop + paddingBottom
        if (measuredHeight > limitHeightPixels) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(limitHeightPixels, MeasureSpec.AT_MOST))
        }
    }
}
