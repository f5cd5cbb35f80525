/*
 * A dialog that cannot be cancelled, showing a progress bar and a coloured count line such as 3 of
 * 10 items, which callers update through updateCountText. The layout group is revealed only when
 * showGroup is passed as true. Each show also invokes clickItemListener with the selected flag.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.hide.config.view.ViewHelper
import com.talrobex.hidemaster.R

class ProgressCountDialog(context: Context, showGroup: Boolean = false, var type: String,total: Int,private val clickItemListener: (Boolean) -> Unit) :
    BaseCommonDialog(context) {

    var hasGroup = false

    private var selected = true
    init {
        setupLayout(total,showGroup)
    }

    override fun show() {
        super.show()
        clickItemListener.invoke(selected)
    }

    /**
     * 初始化View
     */
    private fun initProgressDrawables() {
        findViewById<ProgressBar>(R.id.pbLoad).indeterminateDrawable = ContextCompat.getDrawable(context,
            R.drawable.drawable_common_progress_count)
        findViewById<ProgressBar>(R.id.pbLoad).progressDrawable = ContextCompat.getDrawable(context,
            R.drawable.drawable_common_progress_count)
    }

    private fun setupLayout(total: Int,hasGroup: Boolean ) {
        setContentView(R.layout.dialog_common_progress_count)
        window!!.attributes = window!!.attributes.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window!!.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // This is the constructor's showGroup argument, not the hasGroup field.
        if(hasGroup ){
            ViewHelper.show(findViewById<Group>(R.id.layoutGroup))
        }
        initProgressDrawables()

        // Starts the line at zero of total.
        updateCountText(0, total)
    }

    fun updateCountText(count: Int,total: Int){
        // The plural form is picked by total while count and total fill the format, so total 1 and
        // total 5 may read differently.
        val text = context.resources.getQuantityString(
            R.plurals.encrypting_items, total, count, total
        )
        // 创建 SpannableString
        val spannableString = SpannableString(text)
        // 查找 count 在 text 中的位置
        var startIndex = text.indexOf(count.toString(), 0, false)
        if (startIndex == -1) startIndex = 0
        // 设置前景色
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.text_color
                )
            ),
            startIndex,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.textView).text = spannableString
    }



}
