/*
 * Spaces grid cells evenly: equal inner column gaps and a gap under every cell, with flush outer
 * edges.
 */
package com.talrobex.hidemaster.divider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even gaps (2dp) between the cells of a grid. */
class DividerGridItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val gap = (context.resources.displayMetrics.density * 2).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = parent.getChildAdapterPosition(view) % span
        // Example with span 3 and a gap of 6 px: columns get left/right offsets of 0/4, 2/2 and
        // 4/0. Each inner gap adds up to 6, and every cell gives up the same 4 px of width.
        outRect.left = column * gap / span
        outRect.right = gap - (column + 1) * gap / span
        outRect.bottom = gap
    }
}
