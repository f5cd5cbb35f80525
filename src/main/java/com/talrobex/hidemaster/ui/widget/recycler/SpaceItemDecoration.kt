package com.talrobex.hidemaster.ui.widget.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [bottomSpace] px below the last item, so it can scroll clear of the bottom bar. */
class SpaceItemDecoration(private val bottomSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (last >= 0 && parent.getChildAdapterPosition(view) == last) outRect.bottom = bottomSpace
    }
}
