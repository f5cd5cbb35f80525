package com.talrobex.hidemaster.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.work.data.LocalSettings

/**
 * Floating download tip shown above the bottom of browser pages; closing it turns the local guide off.
 */
class FloatingTipPopup(activity: Activity) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.download_tips_layout, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    /** 1 shown, 2 hidden but pending (may show again), 3 closed by the user. */
    private var state = 0

    init {
        contentView.findViewById<TextView>(R.id.tips).setText(R.string.how_to_download_private_videos)
        contentView.findViewById<View>(R.id.iv_close).setOnClickListener {
            LocalSettings.setShowDownloadGuideLocal(false)
            state = 3
            super.dismiss()
        }
    }

    fun getState(): Int = state

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        state = 1
    }

    override fun dismiss() {
        if (state == 1) state = 2
        super.dismiss()
    }
}
