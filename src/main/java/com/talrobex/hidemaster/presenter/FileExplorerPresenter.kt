/*
 * Draws one explorer row, titled with the item's display name or, when that is null, its name; a
 * tap either hands the item to the add listener or opens FileDirSelectActivity on its path.
 */
package com.talrobex.hidemaster.presenter

import android.app.Activity
import android.widget.TextView
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.baseadapter.BaseDataPresenter
import com.talrobex.hidemaster.model.FileExplorerModel
import com.talrobex.hidemaster.ui.activity.importfile.FileDirSelectActivity
import com.talrobex.hidemaster.util.storage.LayoutElementParcelable
import com.talrobex.hidemaster.view.FileExplorerView

class FileExplorerPresenter(
    view: FileExplorerView,
    private val clickItemAddListener: ((LayoutElementParcelable?) -> Unit)? = null
) : BaseDataPresenter<FileExplorerView, FileExplorerModel>(view) {
    override fun bind(model: FileExplorerModel) {
        // A null file leaves the title untouched, so a recycled view keeps its earlier text.
        model.file?.also {
            view.findViewById<TextView>(R.id.textViewTitle).text =
                it.displayName ?: it.name
        }
        view.setOnClickListener {
            // An unchecked row is opened for browsing, which needs the view's context to be an
            // Activity, or the cast throws.
            if (model.isChecked) {
                clickItemAddListener?.invoke(model.file)
            } else {
                FileDirSelectActivity.start(
                    view.context as Activity,
                    model.file?.path,
                    model.actionType
                )
            }
        }
    }
}
