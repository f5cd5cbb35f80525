/*
 * Declares an empty presenter that binds the browser operation contract's view and presenter
 * roles.
 */
package com.talrobex.hidemaster.work.presenter

import com.talrobex.hidemaster.base.BasePresenter
import com.talrobex.hidemaster.work.contract.BrowserOperContract

class HidePresenter : BasePresenter<BrowserOperContract.IView?>(), BrowserOperContract.IPresenter {
}
