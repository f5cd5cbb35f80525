/*
 * A fixed result dialog showing a failure icon and the main file space message, with a confirm
 * button as its only control.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.talrobex.hidemaster.R

class SpaceMainResultDialog(context: Context) : BaseCommonDialog(context) {
    init {
        init(context)
    }

    /**
     * 初始化View
     */
    private fun init(context: Context) {
        setContentView(R.layout.item_hide_file_result)
        val layoutParams: WindowManager.LayoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = layoutParams
        window!!.setGravity(Gravity.CENTER)
        // Outside touches and back are ignored, so only the confirm button closes the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.icon_hide_image_fail)
        // The message is read from resources each time the dialog is built, so it follows the
        // current locale.
        findViewById<TextView>(R.id.textView).setText(context.resources.getString(R.string.main_file_space))
        findViewById<TextView>(R.id.textConfirm).setOnClickListener(View.OnClickListener {
            dismiss()
        })
    }
}
