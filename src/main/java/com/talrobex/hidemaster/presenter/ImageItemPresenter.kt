/*
 * Binds one ItemInfo into a grid cell. It loads the image with Glide, sizes the cell to one of
 * four columns across the screen, and shows a duration badge only for videos. bind runs renderItem
 * first and then two empty open hooks that subclasses can fill in. toggleSelection changes the
 * caller's selectedItems list in place, shows or hides the check icon and mask to match, then
 * calls the click listener.
 */
package com.talrobex.hidemaster.presenter

import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrobex.hidemaster.R
import app.hide.adapter.ItemPresenter
import app.hide.config.view.gone
import app.hide.config.view.invisible
import app.hide.config.view.visible
import com.bumptech.glide.Glide
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.album.ItemInfo
import com.talrobex.hidemaster.view.GalviLinView

open class ImageItemPresenter(
    view: GalviLinView,
    private val selectedItems: MutableList<ItemInfo>,
    private val clickListener: (isSelectAll: Boolean) -> Unit
) :
    ItemPresenter<GalviLinView, ItemInfo>(view) {

    fun renderItem(itemInfo: ItemInfo) {
        Glide.with(view.context)
            .load(itemInfo.path)
            .into(view.findCachedView(R.id.imageView) as ImageView)

        // 计算单列所占宽度
        val screenWidth = DensityUtils.getScreenWidth(view.context)
        val marginSpace = DensityUtils.dpToPx(view.context, 15f) * 2
        val totalWidth = screenWidth - marginSpace
        val spacing = DensityUtils.dpToPx(view.context, 7f)
        // Four columns have three gaps between them, and integer division drops the remainder.
        // Example: on a 1080px screen where dpToPx gives 45 and 21, the usable width is 1080-90 =
        // 990, so each column is (990-63)/4 = 231px.
        val columnWidth = (totalWidth - (spacing * 3)) / 4

        (view.findCachedView(R.id.imageView) as ImageView).layoutParams.height = columnWidth
        (view.findCachedView(R.id.imageView) as ImageView).layoutParams.width = columnWidth

        // formatElapsedTime takes seconds, so duration is treated as milliseconds here. Non-video
        // items use gone, so the badge takes no layout space.
        if (itemInfo.isVideo) {
            (view.findCachedView(R.id.layoutGroup) as ConstraintLayout).visible()
            (view.findCachedView(R.id.textDuration) as TextView).text =
                DateUtils.formatElapsedTime(itemInfo.duration / 1000)
        } else {
            (view.findCachedView(R.id.layoutGroup) as ConstraintLayout).gone()
        }
    }

    open fun onItemPrepared(itemInfo: ItemInfo) {}
    open fun onItemBound(itemInfo: ItemInfo) {}

    /**
     * Rendering runs before the hooks, so overrides see the cell already loaded and sized.
     */
    override fun bind(itemInfo: ItemInfo) {
        renderItem(itemInfo)
        onItemPrepared(itemInfo)
        onItemBound(itemInfo)
    }

    fun toggleSelection(itemInfo: ItemInfo, isSelectAll: Boolean) {
        // Membership depends on how ItemInfo defines equality, and remove drops only the first
        // matching entry.
        if (selectedItems.contains(itemInfo)) {
            // 移除
            selectedItems.remove(itemInfo)
            (view.findCachedView(R.id.imageViewSelect) as ImageView).invisible()
            (view.findCachedView(R.id.mask)).invisible()
        } else {
            // 添加
            selectedItems.add(itemInfo)
            (view.findCachedView(R.id.imageViewSelect) as ImageView).visible()
            (view.findCachedView(R.id.mask)).visible()
        }
        // The listener fires after both adding and removing, and isSelectAll is passed through
        // unchanged.
        clickListener.invoke(isSelectAll)
    }
}
