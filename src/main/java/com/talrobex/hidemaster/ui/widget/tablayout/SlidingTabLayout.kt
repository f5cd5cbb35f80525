/*
 * Builds one TextView tab per title in a horizontal row and links taps and page changes both ways
 * with a ViewPager. It also draws a sliding underline. setTabWidth only has effect before
 * setViewPager, because tab widths are fixed as the tabs are added. Scroll callbacks store a
 * fractional page position and request a redraw, and onDraw turns that position into the
 * underline's x coordinate.
 */
package com.talrobex.hidemaster.ui.widget.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/** A row of tab titles over a ViewPager with an indicator under the current one; a tap selects the page. */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var pager: ViewPager? = null
    private var tabWidth = 0f
    private var indicatorWidth = 0f
    private var offset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF7FB7FE.toInt() }

    init {
        orientation = HORIZONTAL
        // LinearLayout skips onDraw by default, so without this the indicator would never be
        // painted.
        setWillNotDraw(false)
    }

    fun setTabWidth(width: Float) { tabWidth = width }

    fun setIndicatorWidth(width: Float) { indicatorWidth = width }

    fun setViewPager(viewPager: ViewPager, titles: Array<String>) {
        pager = viewPager
        removeAllViews()
        titles.forEachIndexed { i, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setOnClickListener { viewPager.currentItem = i }
            }, LayoutParams(if (tabWidth > 0) tabWidth.toInt() else 0, LayoutParams.MATCH_PARENT, if (tabWidth > 0) 0f else 1f))
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                offset = position + positionOffset
                invalidate()
            }

            override fun onPageSelected(position: Int) = updateSelection(position)
        })
        // onPageSelected fires only on later changes, so the starting page is marked here.
        updateSelection(viewPager.currentItem)
    }

    private fun updateSelection(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (childCount == 0) return
        val tab = getChildAt(0).width.toFloat()
        val w = if (indicatorWidth > 0) minOf(indicatorWidth, tab) else tab
        // Assumes all tabs are as wide as the first. With 200 px tabs, an 80 px indicator and
        // offset 1.5, left = first tab's left + 300 + 60.
        val left = getChildAt(0).left + offset * tab + (tab - w) / 2
        val thickness = resources.displayMetrics.density * 2
        canvas.drawRect(left, height - thickness, left + w, height.toFloat(), paint)
    }
}
