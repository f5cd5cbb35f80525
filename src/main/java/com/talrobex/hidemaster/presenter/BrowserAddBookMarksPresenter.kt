/*
 * Binds the add row: a tap opens AddBookMarksDialog and hands the bookmark the dialog returns to
 * onAdded. The model carries nothing, so bind only sets the click listener.
 */
package com.talrobex.hidemaster.presenter

import app.hide.model.BookmarkInfo
import com.talrobex.hidemaster.baseadapter.BaseDataPresenter
import com.talrobex.hidemaster.model.EmptyModel
import com.talrobex.hidemaster.ui.activity.browser.dialog.AddBookMarksDialog
import com.talrobex.hidemaster.view.BrowserAddBookMarksView

/** The add row: opens the add-bookmark dialog and reports the new bookmark. */
class BrowserAddBookMarksPresenter(
    private val from: Int,
    view: BrowserAddBookMarksView,
    private val onAdded: (bookMarksInfo: BookmarkInfo) -> Unit
) : BaseDataPresenter<BrowserAddBookMarksView, EmptyModel>(view) {
    override fun bind(model: EmptyModel) {
        // Each bind replaces the previous listener, so a rebound row still opens one dialog per
        // tap.
        view.setOnClickListener { AddBookMarksDialog(view.context) { onAdded(it) }.show() }
    }
}
