/*
 * Sets only horizontal insets so every grid column gets an equal share of the spacing; each item's
 * left plus right equals spacing times (spanCount - 1) / spanCount.
 */
package com.talrobex.hidemaster.rebuild.hidefile.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemSpacingDecoration(val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, child, parent, state)

        // Calculate the item position
        val position: Int = parent.getChildAdapterPosition(child)
        // With spanCount 3 and spacing 30, column 2 gets left 10 and right 10.
        val column = position % spanCount + 1

        // Split the spacing between the neighbouring columns
        outRect.left = (column - 1) * spacing / spanCount
        outRect.right = (spanCount - column) * spacing / spanCount
    }
}
