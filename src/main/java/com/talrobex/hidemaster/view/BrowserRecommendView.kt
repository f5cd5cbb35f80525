/*
 * A recommended-site item whose children come from the item_browser_recommend layout.
 */
package com.talrobex.hidemaster.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrobex.hidemaster.R

/** A recommended site (root of item_browser_recommend: textViewTitle, imageView). */
class BrowserRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Inflated without attaching to the group, so the caller adds it; the cast throws
     * ClassCastException if the layout root is another class.
     */
    companion object {
        @JvmStatic
        fun inflate(group: ViewGroup): BrowserRecommendView =
            LayoutInflater.from(group.context).inflate(R.layout.item_browser_recommend, group, false) as BrowserRecommendView
    }
}
