/*
 * Builds the listing for a folder-selection dialog: createDir asks LayoutElementCreator for
 * file-type elements under the current path and hands whatever its callback returns to the view,
 * including a null list.
 */
package com.talrobex.hidemaster.work.presenter

import com.talrobex.framework.utils.d0.Logger
import com.talrobex.hidemaster.base.BasePresenter
import com.talrobex.hidemaster.util.storage.LayoutElementCreator
import com.talrobex.hidemaster.util.storage.LayoutElementParcelable
import com.talrobex.hidemaster.util.storage.LayoutElementType
import com.talrobex.hidemaster.work.contract.FileDirSelectContract

class FileDirSelectPresenter : BasePresenter<FileDirSelectContract.IView>(), FileDirSelectContract.IPresenter {
    override fun createDir(currentPath: String?, actionType: String) {
        Logger.debug("SelectHideFileDialog", actionType)
        LayoutElementCreator(
            getView()?.context,
            actionType,
            currentPath,
            LayoutElementType.FILE,
            false,
            false,
            object : LayoutElementCreator.Callback {
                override fun onElementsCreated(des: ArrayList<LayoutElementParcelable>?) {
                    // The view is looked up again when the callback fires, so a view that is gone
                    // by then receives nothing.
                    getView()?.loadFileSucceed(des)
                }
            }).create()
    }
}
