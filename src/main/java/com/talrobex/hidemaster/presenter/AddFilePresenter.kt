/*
 * Binds an AddFileModel to an AddFileView row: the model's addFolder text goes into the
 * textViewName TextView, and a tap anywhere on the view runs clickItemListener.
 */
package com.talrobex.hidemaster.presenter

import android.widget.TextView
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.baseadapter.BaseDataPresenter
import com.talrobex.hidemaster.model.AddFileModel
import com.talrobex.hidemaster.view.AddFileView

class AddFilePresenter(
    view: AddFileView,
    actionType: String,
    private val clickItemListener: () -> Unit,
) : BaseDataPresenter<AddFileView, AddFileModel>(view) {

    override fun bind(model: AddFileModel) {
        val encryption = view.findViewById<TextView>(R.id.textViewName)
        encryption.text = model.addFolder
        // Each bind replaces the previous listener on this view, and the listener receives no item
        // data.
        view.setOnClickListener {
            clickItemListener.invoke()
        }
    }
}
