/*
 * The view updates its UI for a nullable operation type, and the presenter is empty.
 */
package com.talrobex.hidemaster.work.contract

import com.talrobex.hidemaster.base.BaseView

class PreviewContract {

    interface IView : BaseView {
        fun updateUi(operationType:String?)
    }

    interface IPresenter {

    }
}
