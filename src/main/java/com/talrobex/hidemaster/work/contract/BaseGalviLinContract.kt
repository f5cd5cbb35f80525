/*
 * Pairs a presenter interface with a view interface for a screen that works on HideFile lists. The
 * presenter takes a path with an operation type and builds operation menus, and the view gets
 * sort, single-choice, UI-state and loaded-file callbacks.
 */
package com.talrobex.hidemaster.work.contract

import android.content.Context
import android.view.View
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.base.BaseView
import com.talrobex.hidemaster.ui.activity.operation.BaseUiView
import com.talrobex.hidemaster.ui.activity.operation.dialog.SortFileDialog

class BaseGalviLinContract {

    interface IPresenter {
        /**
         * The parameter name paht stands as spelled, so callers passing it by name must use that
         * spelling.
         */
        fun handleResult(paht: String, operationType: String)

        fun showOperationMenu(
            activity: Context?,
            view: View,
            operationType: String,
            baseUiView: BaseUiView,
            destroyList: MutableList<HideFile>
        )
    }

    interface IView : BaseView {
        fun updateAdapterSingleChoice()

        fun sortData(currentSortInfo: SortFileDialog.SortInfo?)

        fun updateUi(operationType: String?)

        fun loadLocalFileSuccess(hideFiles: MutableList<HideFile>?)
    }
}
