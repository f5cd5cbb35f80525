/*
 * Shows an icon that fills the view, with a caption pinned to its bottom-end corner. The caption
 * is added second, so it is drawn over the icon. Callers set the icon, the caption text and
 * whether the caption shows.
 */
package com.talrobex.hidemaster.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** An icon with a small caption over it (a count or a duration). */
class MediaFolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val icon = ImageView(context)
    private val caption = TextView(context)

    init {
        addView(icon, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(caption, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    fun setIcon(res: Int) = icon.setImageResource(res)

    fun setTitle(text: CharSequence?) {
        caption.text = text
    }

    fun setCountVisible(visible: Boolean) {
        // Only the caption is hidden; the icon stays.
        caption.visibility = if (visible) VISIBLE else GONE
    }
}
