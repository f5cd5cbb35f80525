/*
 * Edits one bookmark's name and URL in a bottom-anchored dialog. The fields start with the current
 * values and the cursor at the end. Confirm checks that both fields are non-blank and that no
 * other bookmark already has the trimmed URL. It then writes the new values into the same
 * BookmarkInfo object, stamps updateTime, saves it through AlbumManager, closes the dialog and
 * passes the object to the callback. Any failed check shows a toast and leaves the dialog open
 * with nothing changed.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.talrobex.hidemaster.R
import app.hide.model.BookmarkInfo
import com.talrobex.hidemaster.gen.BookMarksInfoDao
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialog
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.album.AlbumManager

class EditBookMarksDialog(
    context: Context,
    private val bookMarksInfo: BookmarkInfo,
    val clickItemListener: (bookMarksInfo: BookmarkInfo) -> Unit
) :
    BaseCommonDialog(context) {

    init {
        setupViews(context)
    }


    private fun setupViews(context: Context) {
        setContentView(R.layout.dialog_edit_book_mark)
        window!!.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        findViewById<TextView>(R.id.textView).text = bookMarksInfo.name
        findViewById<EditText>(R.id.editTextViewName).apply {
            setText(bookMarksInfo.name)
            // A null name gives an empty field, so the cursor falls back to position 0.
            setSelection(bookMarksInfo.name?.length ?: 0)
        }
        findViewById<EditText>(R.id.editTextViewUrl).apply {
            setText(bookMarksInfo.url)
            setSelection(bookMarksInfo.url?.length ?: 0)
        }

        //取消
        findViewById<TextView>(R.id.textCancel).setOnClickListener {
            dismiss()
        }

        //确定
        findViewById<TextView>(R.id.textConfirm).setOnClickListener {
            // 名字为空检查
            val editText = findViewById<EditText>(R.id.editTextViewName).text
            if (editText.isNullOrBlank()) {
                ToastUtils.showToastSafely(
                    context.resources.getString(R.string.please_enter_title),
                )
                return@setOnClickListener
            }
            val urlEditText = findViewById<EditText>(R.id.editTextViewUrl).text
            if (urlEditText.isNullOrBlank()) {
                ToastUtils.showToastSafely(
                    context.resources.getString(R.string.please_enter_url),
                )
                return@setOnClickListener
            }
            // Only the URL is trimmed; the name below is saved exactly as typed, spaces included.
            // For input " a.com ", both the lookup and the stored value are "a.com".
            val url = urlEditText.toString().trim()
            val existingBookMarks = AlbumManager.getBookMarksDao()
                .where(BookMarksInfoDao.Properties.Url.eq(url))
                .list()
                .firstOrNull {
                    // Excluding the bookmark's own id means that saving with its URL unchanged
                    // does not count as a duplicate; a match on any other bookmark stops the save.
                    it.id != bookMarksInfo.id
                }
            if (existingBookMarks != null) {
                ToastUtils.showToastSafely(
                    context.resources.getString(R.string.the_url_already_exists),
                )
                return@setOnClickListener
            }
            // The passed object is changed in place, so the caller's reference already holds the
            // new values when the callback runs.
            bookMarksInfo.name = findViewById<EditText>(R.id.editTextViewName).text.toString()
            bookMarksInfo.url = url
            bookMarksInfo.updateTime = System.currentTimeMillis()
            AlbumManager.updateBookMarksInfo(bookMarksInfo)
            dismiss()
            clickItemListener.invoke(bookMarksInfo)
        }
    }
}
