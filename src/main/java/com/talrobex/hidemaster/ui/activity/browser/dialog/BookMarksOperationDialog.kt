/*
 * A bottom menu for one bookmark, offering cancel, edit and delete. Edit and delete each dismiss
 * this menu, then open EditBookMarksDialog or DeleteMarksDialog for the same bookmark, then send a
 * statistics event carrying the bookmark's url. Each child dialog's completion is forwarded to
 * clickItemListener, so callers hear about edits and deletions through one callback.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.hide.model.BookmarkInfo
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialog
import com.talrobex.hidemaster.util.analytics.StatisticsManager

class BookMarksOperationDialog(context: Context, from: Int,  private val bookMarksInfo: BookmarkInfo, val clickItemListener: (bookMarksInfo: BookmarkInfo) -> Unit) :
    BaseCommonDialog(context) {
    private var mFrom: Int = from
    init {
        initView(context)
    }
    private fun initView(context: Context) {
        setContentView(R.layout.item_oper_book_marks)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // The header shows the bookmark's name, not its url.
        findViewById<TextView>(R.id.textView).text = bookMarksInfo.name
        // 取消
        findViewById<TextView>(R.id.textCancel).setOnClickListener{
            dismiss()
        }

        // 编辑
        findViewById<TextView>(R.id.textEdit).setOnClickListener{
            dismiss()
            // The child's callback ignores anything it is passed and invokes clickItemListener
            // with this dialog's original bookmarksInfo object.
            EditBookMarksDialog(context, bookMarksInfo){ clickItemListener.invoke(bookMarksInfo) }.show()
            // The event is sent after the edit dialog is shown, and its extra is the bookmark's
            // url.
            StatisticsManager.getInstance().sendWithExtra("private_browser", "home_mark_edit_show", bookMarksInfo.url,false)
        }

        // 删除
        findViewById<TextView>(R.id.textDelete).setOnClickListener{
            dismiss()
            // As with edit, the forwarded callback hands back this dialog's bookmarksInfo.
            DeleteMarksDialog(context,bookMarksInfo) { clickItemListener.invoke(bookMarksInfo) }.show()
            StatisticsManager.getInstance().sendWithExtra("private_browser", "home_mark_delete_show", bookMarksInfo.url,false)
        }
    }
}
