/*
 * Builds the add-bookmark row in code: a centred "+" at 28sp with the bookmarks content
 * description, full width and 56dp tall as a RecyclerView item.
 */
package com.talrobex.hidemaster.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talrobex.hidemaster.R

/** The "+" row that adds a bookmark. */
class BrowserAddBookMarksView(context: Context) : AppCompatTextView(context) {
    init {
        text = "+"
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        contentDescription = context.getString(R.string.browser_bookmarks)
        // Truncated rather than rounded; density 2.75 gives 154px.
        val height = (56 * resources.displayMetrics.density).toInt()
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    /**
     * The group only supplies the context; the row is not attached to it.
     */
    companion object {
        @JvmStatic
        fun inflate(group: ViewGroup): BrowserAddBookMarksView = BrowserAddBookMarksView(group.context)
    }
}
