/*
 * List-item view for an import-file row: a ConstraintLayout that acts as its own BaseDataView and
 * is created by inflating item_import_file.
 */
package com.talrobex.hidemaster.adaptermvp.importfile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.baseadapter.BaseDataView

class ImportFileView : ConstraintLayout, BaseDataView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getView(): View {
        return this
    }

    companion object {
        fun inflate(parent: ViewGroup): ImportFileView {
            // The cast only succeeds when the layout's root element is ImportFileView, and passing
            // false leaves attaching the view to the caller.
            return LayoutInflater.from(parent.context).inflate(R.layout.item_import_file, parent, false) as ImportFileView
        }
    }
}
