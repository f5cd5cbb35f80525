/*
 * Inflates video_mask_view into itself and shows a cover image with a duration label. The label
 * hides when there is no duration to show.
 */
package com.talrobex.hidemaster.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.talrobex.hidemaster.R

/** A video cover with its duration and a play mark (layout video_mask_view). */
class VideoMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Exposed as a plain field so Java callers reach the cover view directly.
     */
    @JvmField
    val thumbView: ImageView
    private val durationView: TextView

    init {
        // Attaching to this view makes the layout's views its children, which the lookups below
        // rely on.
        LayoutInflater.from(context).inflate(R.layout.video_mask_view, this, true)
        thumbView = findViewById(R.id.thumb)
        durationView = findViewById(R.id.duration)
    }

    fun setDuration(duration: String?) {
        durationView.text = duration
        // A null or empty duration hides the label.
        durationView.visibility = if (duration.isNullOrEmpty()) GONE else VISIBLE
    }
}
