/*
 * A confirmation dialog that is 80% of the screen wide and has a transparent window background.
 * Its cancel and confirm buttons call optional callbacks. The with* methods return the same
 * instance, so calls can be chained. Cancel runs its callback and then dismisses the dialog.
 * Confirm only passes confirmMessage to its callback, so closing the dialog is left to that
 * callback.
 */
package com.talrobex.hidemaster.rebuild.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talrobex.hidemaster.R

class ConfirmDialog(context: Context) : Dialog(context) {
    var onCancel: ((dialog: Dialog) -> Unit)? = null
    var onConfirm: ((dialog: Dialog, message: String) -> Unit)? = null
    var confirmMessage: String = ""

    /**
     * setContentView has to come before the findViewById calls, or the buttons would not be found.
     */
    init {
        // 设置弹窗的布局
        setContentView(R.layout.dialog_confirm)

        // 设置弹窗宽度
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.8f).toInt(), // 占屏幕宽度80%
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 设置背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 设置按钮点击事件
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            onCancel?.invoke(this)
            dismiss()
        }

        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // No dismiss here, so the dialog stays open unless onConfirm closes it.
            onConfirm?.invoke(this, confirmMessage)
        }
    }

    fun cancelableOnTouchOutside(flag: Boolean): ConfirmDialog {
        setCanceledOnTouchOutside(flag)
        return this
    }

    fun withCancelAction(onCancel: ((dialog: Dialog) -> Unit)): ConfirmDialog {
        this.onCancel = onCancel
        return this
    }

    fun withConfirmAction(onConfirm: ((dialog: Dialog, message: String) -> Unit)): ConfirmDialog {
        this.onConfirm = onConfirm
        return this
    }

    /**
     * The message is stored as well as shown, so the confirm callback gets the same text. An empty
     * title leaves the title view as the layout defines it.
     */
    fun withConfirmInfo(msg: String, title: String = ""): ConfirmDialog {
        confirmMessage = msg
        findViewById<TextView>(R.id.confirmMsg).text = msg

        if (title.isNotEmpty()) {
            findViewById<TextView>(R.id.confirmTitle).run {
                visibility = View.VISIBLE
                text = title
            }
        }

        return this
    }
}
