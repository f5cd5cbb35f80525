/*
 * Shows a bottom-anchored confirmation dialog for one bookmark. Cancel or a tap outside just
 * closes it. Confirm removes the bookmark through AlbumManager, closes the dialog and then hands
 * the same BookmarkInfo to the caller's callback.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.talrobex.hidemaster.R
import app.hide.model.BookmarkInfo
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialog
import com.talrobex.hidemaster.util.album.AlbumManager

class DeleteMarksDialog(context: Context, private val bookMarksInfo: BookmarkInfo, val clickItemListener: (bookMarksInfo: BookmarkInfo) -> Unit) : BaseCommonDialog(context) {

    init {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        setContentView(R.layout.item_delete_book_marks)
        window!!.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        findViewById<TextView>(R.id.textCancel).setOnClickListener {
            dismiss()
        }

        //确定
        findViewById<TextView>(R.id.textConfirm).setOnClickListener {
            // The delete call is made before dismiss and the callback, so the callback only runs
            // after the removal request has returned and can refresh whatever list showed the
            // bookmark.
            AlbumManager.deleteBookMarksInfo(bookMarksInfo)
            dismiss()
            clickItemListener.invoke(bookMarksInfo)
        }
    }
}
