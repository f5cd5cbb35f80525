/*
 * A presenter imports a file by its path, and the view is told when the import is done.
 */
package com.talrobex.hidemaster.work.contract

import com.talrobex.hidemaster.base.BaseView

class ImportFileContract {
    interface IView : BaseView {

        fun showImportDone()

    }

    interface IPresenter {
        fun importFile(filePath: String)

    }
}
