/*
 * Defines a view that can show a sort-selection dialog and turn editing on or off, plus an empty
 * presenter.
 */
package com.talrobex.hidemaster.work.contract

import com.talrobex.hidemaster.base.BaseView
import com.talrobex.hidemaster.ui.activity.operation.dialog.SortFileDialog

class FileDirListContract {
    interface IView : BaseView {
        fun showSelectDialog(currentSortInfo: SortFileDialog.SortInfo?)
        fun setEditable(editable: Boolean)

    }

    interface IPresenter {

    }
}
