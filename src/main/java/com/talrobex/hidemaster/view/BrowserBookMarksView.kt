package com.talrobex.hidemaster.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrobex.hidemaster.R

/** A bookmark row (root of item_book_mark: textViewTitle, textViewDesc, imageView). */
class BrowserBookMarksView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    companion object {
        @JvmStatic
        fun inflate(group: ViewGroup): BrowserBookMarksView =
            LayoutInflater.from(group.context).inflate(R.layout.item_book_mark, group, false) as BrowserBookMarksView

        /** A row for [group]; the caller adds it. */
        @JvmStatic
        fun createView(group: ViewGroup): BrowserBookMarksView = inflate(group)
    }
}
