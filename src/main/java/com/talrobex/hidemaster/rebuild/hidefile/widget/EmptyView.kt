/*
 * Shows an empty state: an icon above a tip text. Their starting values come from XML attributes,
 * and chained setters can change them later. fillEmptyData can also replace them with a preset
 * chosen by action type. The child layout is inflated without a parent and then added to this
 * vertical LinearLayout.
 */
package com.talrobex.hidemaster.rebuild.hidefile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.talrobex.hidemaster.R
import app.ui.binding.EmptyBinding
import com.talrobex.hidemaster.util.analytics.HidePathManager

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrSet, defStyle) {
    /**
     * Holds the inflated child views; every setter writes through it.
     */
    var binding: EmptyBinding

    init {
        val root = LayoutInflater.from(context)
        binding = EmptyBinding.inflate(root)
        orientation = VERTICAL
        addView(binding.root)
        val typedArray = context.obtainStyledAttributes(attrSet, R.styleable.EmptyView)
        // index 1: icon resource, index 0: tip text
        val iconResId = typedArray.getResourceId(1, 0)
        // getResourceId returns the default 0 when the attribute is absent, so in that case the
        // layout's own image stays.
        if (iconResId != 0) {
            binding.imageViewEmpty.setImageResource(iconResId)
        }
        binding.textViewEmptyDes.text =
            typedArray.getString(0)
        typedArray.recycle()
    }

    private var textTips: CharSequence = ""
    /**
     * Returns this so calls chain, as fillEmptyData does with setIcon(...).setTips(...).
     */
    fun setTips(tips: CharSequence): EmptyView {
        textTips = tips
        binding.textViewEmptyDes.text = textTips
        return this
    }

    @DrawableRes
    private var iconResId: Int = 0

    fun setIcon(@DrawableRes iconId: Int): EmptyView {
        iconResId = iconId
        binding.imageViewEmpty.setImageResource(iconResId)
        return this
    }

    /**
     * Compares actionType by equality with entries 0, 1, 2, 3 and 5 of
     * HidePathManager.getActionTypes(). Any other value, including entry 4, leaves the current
     * icon and tip unchanged.
     */
    fun fillEmptyData(actionType: String) {
        if (actionType == HidePathManager.getActionTypes().get(0)) {
            setIcon(R.drawable.empty_state_photo).setTips(context.getString(R.string.no_photo_add_now))
        } else if (actionType == HidePathManager.getActionTypes().get(1)) {
            setIcon(R.drawable.empty_state_videos).setTips(context.getString(R.string.no_video_add_now))
        } else if (actionType == HidePathManager.getActionTypes().get(2)) {
            setIcon(R.drawable.empty_state_docs).setTips(context.getString(R.string.no_docs_add_now))
        } else if (actionType == HidePathManager.getActionTypes().get(3)) {
            setIcon(R.drawable.empty_state_music).setTips(context.getString(R.string.no_music_add_now))
        } else if (actionType == HidePathManager.getActionTypes().get(5)) {
            setIcon(R.drawable.empty_state_files).setTips(context.getString(R.string.no_files))
        }

    }
}
