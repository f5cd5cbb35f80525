/*
 * Builds the cells of the hide home page's file type grid from MainHideFileItemModel items. Each
 * cell is inflated from item_main_file_type into a MediaItemViewHolder, and its width is set by
 * the item's type when a Flexbox layout manager lays it out.
 */
package com.talrobex.hidemaster.ui.adapter.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayoutManager
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.work.model.MainHideFileItemModel

/**
 * <pre>
 * 隐藏首页类型文件列表适配器
 * </pre>
 */
class MainFileTypeAdapter(context: Context) :
    MainRecyclerAdapter<MainHideFileItemModel, MediaItemViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaItemViewHolder {
        return MediaItemViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_main_file_type, parent, false)
        )
    }

    override fun onBindItemViewHolder(holder: MediaItemViewHolder, position: Int) {
        // A null list or a position past its end binds nothing, so the holder keeps whatever it
        // showed before.
        if (items != null && position < items.size) {
            val item = items[position]
            val layoutParams = holder.itemView.layoutParams
            // Width is set only when a FlexboxLayoutManager lays out the row; under any other
            // layout manager the params are left alone.
            if (layoutParams is FlexboxLayoutManager.LayoutParams) {
                when (item.type) {
                    // Types 4 and 5 take half the row, so two fit side by side; types 6 to 8 take
                    // a third (0.333), so three fit; any other type keeps the basis already in the
                    // params.
                    4, 5 -> {
                        layoutParams.flexBasisPercent = 0.5f
                    }
                    6, 7, 8 -> {
                        layoutParams.flexBasisPercent = 0.333f
                    }
                    else -> {

                    }
                }
            }
            // The click passes the listener the position, item and holder captured at bind time;
            // nothing happens if no listener is set.
            holder.itemView.setOnClickListener {
                listener?.onItemClick(position, item, holder)
            }
            holder.bind(item)
        }
    }
}
