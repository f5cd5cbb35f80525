/*
 * A bottom-anchored dialog that collects a URL and an optional title. It validates them, stores a
 * new bookmark through AlbumManager, dismisses itself, and then passes the bookmark to
 * clickItemListener. If validation fails, a toast is shown and the dialog stays open.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.hide.model.BookmarkInfo
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialog
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.album.AlbumManager

/**
 * 新增书签
 * */
class AddBookMarksDialog(context: Context, val clickItemListener: (bookMarksInfo: BookmarkInfo) -> Unit) :
    BaseCommonDialog(context) {
    /**
     * Building the views in init means the listeners are wired before any caller can show the
     * dialog.
     */
    init {
        initView(context)
    }
    private fun initView(context: Context) {
        setContentView(R.layout.dialog_add_book_mark)
        // Full width, content height, pinned to the bottom centre of the screen.
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // 取消
        findViewById<TextView>(R.id.textCancel).setOnClickListener{
            dismiss()
        }

        val edit = findViewById<EditText>(R.id.editTextView)
        // 确定
        findViewById<TextView>(R.id.textConfirm).setOnClickListener{
            var editTxt = edit.text
            // The trim check rejects whitespace-only input such as "   ".
            if(editTxt.isNullOrEmpty() || editTxt.trim().isEmpty()){
                ToastUtils.showToastSafely(getContext().getString(R.string.please_enter_url))
                return@setOnClickListener
            }
            // This only requires a dot: "example" is rejected and "a.b" is accepted. The stored
            // URL is the untrimmed text, so " a.com " is saved with its spaces.
            if(!editTxt.trim().contains(".")){
                ToastUtils.showToastSafely(context.resources.getString(R.string.invalid_url))
                return@setOnClickListener
            }
            val titleText = findViewById<EditText>(R.id.editTitle).text

            // A blank title becomes "" rather than null; a non-blank title is kept untrimmed.
            val titleName = titleText?.takeIf { it.toString().trim().isNotEmpty() }?.toString()?:""
            val bookMarks = BookmarkInfo(null, titleName, null, edit.text.toString(), System.currentTimeMillis())

            AlbumManager.addBookMarks(bookMarks)

            dismiss()
            // The listener runs after the bookmark is saved, so the caller can rely on it being
            // stored.
            clickItemListener.invoke(bookMarks)
        }

    }
}
