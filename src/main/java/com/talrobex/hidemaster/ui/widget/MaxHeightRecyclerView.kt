package com.talrobex.hidemaster.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView no taller than [maxHeight] px (by default 60% of the screen). */
class MaxHeightRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var maxHeight: Int = (context.resources.displayMetrics.heightPixels * 0.6f).toInt()

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val mode = View.MeasureSpec.getMode(heightSpec)
        // For a 2000 px screen maxHeight is 1200. An unspecified spec becomes AT_MOST 1200, and
        // AT_MOST 1500 becomes AT_MOST 1200.
        val capped = if (mode == View.MeasureSpec.UNSPECIFIED) maxHeight else minOf(View.MeasureSpec.getSize(heightSpec), maxHeight)
        // An exact spec stays exact but capped: EXACTLY 800 stays 800, while EXACTLY 1500 becomes
        // 1200.
        val cappedMode = if (mode == View.MeasureSpec.EXACTLY) mode else View.MeasureSpec.AT_MOST
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(capped, cappedMode))
    }
}
