/*
 * Shows a dialog with an animated guide and two exits, each handled by one shared click listener.
 * The cancel icon closes it, logs a close event and then shows the bottom drag-limit area. The
 * confirm text opens the hot-website dialog, logs two events and then closes. The init block sets
 * the content view before looking up views, so the lookups and listener wiring depend on that
 * order.
 */
package com.talrobex.hidemaster.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.work.helper.BrowserUserAssistantHelper
import framework.base.ui.dialog.DialogHelper

/**
 * 功能说明
 */
class BrowserSpecialFuncInfoDialog(activity: Activity) : Dialog(activity) {

    /**
     * Both views share this listener and it dispatches on view id; any other id does nothing.
     */
    private var onClickListener: View.OnClickListener = View.OnClickListener {
        when (it?.id) {
            R.id.iv_special_func_info_cancel -> {
                dismiss()
                //统计功能介绍关闭
                StatisticsManager.getInstance().sendWithExtra(
                    "private_browser",
                    " function_intro_off",
                    "special",
                    false
                )
                // This runs after dismiss(), so the drag-limit area appears once the dialog is
                // already closing.
                BrowserUserAssistantHelper.showBottomLimitDragArea(activity)
            }
            R.id.tv_special_func_info_confirm -> {
                BrowserUserAssistantHelper.showHotWebSiteDialog(activity)
                //统计功能介绍点击
                StatisticsManager.getInstance().sendWithExtra(
                    "private_browser",
                    " function_intro_click",
                    "special",
                    false
                )
                // A second event is sent here because confirming also shows the hot-website
                // dialog.
                StatisticsManager.getInstance().sendWithExtra(
                    "private_browser",
                    " hottest_web_show",
                    "normal",
                    false
                )
                dismiss()
            }
        }
    }

    init {
        setContentView(R.layout.dialog_browser_special_func_info)
        setCanceledOnTouchOutside(false)
        // With both flags false, neither the back key nor an outside tap closes the dialog, so the
        // two views are its only exits.
        setCancelable(false)
        DialogHelper.setup(this)
        window?.setWindowAnimations(R.style.DialogScaleAnimStyle)

        val textView = findViewById<AppCompatTextView>(R.id.tv_special_func_info_confirm)
        val iv_cancel = findViewById<AppCompatImageView>(R.id.iv_special_func_info_cancel)
        val iv_info = findViewById<AppCompatImageView>(R.id.iv_special_func_info_gif)
        textView.setOnClickListener(onClickListener)
        iv_cancel.setOnClickListener(onClickListener)

        // Memory and disk caching are both off, so the GIF is loaded again each time the dialog is
        // built, and the first-frame placeholder shows until it is ready.
        Glide.with(context)
            .load(R.drawable.gif_browser_special_guide)
            .asGif()
            .fitCenter()
            .placeholder(R.drawable.image_browser_special_gif_first_frame)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(iv_info)
    }
}
