/*
 * Shows a centred failure dialog, which the user cannot cancel, after files could not be moved in
 * for lack of space. isCache picks a cache-space message or a general insufficient-space message.
 * The constructor runs init, which inflates the layout, sizes the window, and fills the hint with
 * a span built from spaceSize. init also logs one statistics event that carries actionType and
 * ex2. The confirm button is the only way to close the dialog; it dismisses it and then calls the
 * optional callback.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.util.buildHideFailSpaceCacheSpan
import com.talrobex.hidemaster.util.buildInsufficientSpaceSpan
import com.talrobex.hidemaster.util.analytics.StatisticsManager

/**
 * 存储空间不足导致的移入文件失败
 */
class SpaceHideFileResultDialog(
    context: Context,
    ex2: String,
    actionType: String,
    spaceSize: String,
    isCache: Boolean = false,
    private val clickItemListener: (() -> Unit)?
) : BaseCommonDialog(context) {

    private var mConfirmListener: View.OnClickListener? = null

    init {
        init(context, ex2, actionType, spaceSize, isCache)
    }

    private fun init(
        context: Context,
        ex2: String,
        actionType: String,
        spaceSize: String,
        isCache: Boolean
    ) {
        setContentView(R.layout.item_hide_file_result)
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Writing the edited attributes back makes the window take the full width and wrap its
        // content height.
        window!!.attributes = params
        window!!.setGravity(Gravity.CENTER)
        // With both calls, neither an outside tap nor the back key closes the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val iconImageView = findViewById<ImageView>(R.id.imageView)
        iconImageView.setImageResource(R.drawable.icon_hide_image_fail)
        // Each branch sets the hint text and also sends its own event category and name.
        if(isCache) {
            val hintTextView = findViewById<TextView>(R.id.textView)
            hintTextView.text =
                buildHideFailSpaceCacheSpan(context, spaceSize)
            StatisticsManager.getInstance()
                .sendWithExpands("space_tools", "tools_cache_space_tips",
                    arrayOf(actionType, ex2), false)
        }else {
            val hintTextView = findViewById<TextView>(R.id.textView)
            hintTextView.text =
                buildInsufficientSpaceSpan(context, spaceSize)
            StatisticsManager.getInstance()
                .sendWithExpands("import", "move_space_tips_show",
                    arrayOf(actionType, ex2), false)
        }

        val confirmBtn = findViewById<TextView>(R.id.textConfirm)
        confirmBtn.setOnClickListener {
            // Dismissing first means the callback runs with the dialog already closed; a null
            // listener only dismisses.
            dismiss()
            clickItemListener?.invoke()
        }
    }
}
