/*
 * Holds empty view and presenter interfaces, with the view deriving from BaseView.
 */
package com.talrobex.hidemaster.work.contract

import com.talrobex.hidemaster.base.BaseView

class BrowserOperContract {

    interface IView : BaseView {

    }

    interface IPresenter {

    }
}
