/*
 * Declares an empty presenter that binds the browser main contract's view and presenter roles.
 */
package com.talrobex.hidemaster.work.presenter

import com.talrobex.hidemaster.base.BasePresenter
import com.talrobex.hidemaster.work.contract.BrowserMainContract

class AlbumPresenter : BasePresenter<BrowserMainContract.IView?>(), BrowserMainContract.IPresenter {

}
