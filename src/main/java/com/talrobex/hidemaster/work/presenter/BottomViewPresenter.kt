/*
 * Connects preview screens to the shared bottom menu: initBottomView passes the layout, the action
 * type, the UI callbacks and the current selection to BottomUIPresenter, together with the
 * presenter's view context, so the preview screen and other screens build their bottom actions the
 * same way.
 */
package com.talrobex.hidemaster.work.presenter

import android.view.View
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.base.BasePresenter
import com.talrobex.hidemaster.gen.FileHideInfoDao
import com.talrobex.hidemaster.ui.activity.operation.BaseUiView
import com.talrobex.hidemaster.ui.activity.operation.BottomUIPresenter
import com.talrobex.hidemaster.work.contract.PreviewContract

class BottomViewPresenter : BasePresenter<PreviewContract.IView?>(), PreviewContract.IPresenter {
    fun initBottomView(
        layoutBottom: View, actionType: String,
        selectItemInoList: MutableList<HideFile>, fileHideInfoDao: FileHideInfoDao,
        uiView: BaseUiView
    ) {
        BottomUIPresenter.initBottomView(viewContext, actionType, uiView, layoutBottom, selectItemInoList)
    }
}
