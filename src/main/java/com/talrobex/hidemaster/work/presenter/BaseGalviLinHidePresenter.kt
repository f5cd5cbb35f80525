/*
 * Picks which bottom menu to build for an action type, and loads hidden files for a folder off the
 * main thread. showOperationMenu sends one action type from HidePathManager to a special
 * extra-operation UI and every other type to the shared bottom UI. handleResult checks storage
 * permission and maps the action type to a file type. It then queries FileStorage on a background
 * thread and posts the list to the view on the main thread. The class is open so that subclasses
 * inherit both paths.
 */
package com.talrobex.hidemaster.work.presenter

import android.content.Context
import android.view.View
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.framework.utils.d0.Logger
import com.talrobex.hide.FileStorage
import com.talrobex.hide.PathUtil
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.base.BasePresenter
import com.talrobex.hidemaster.ui.activity.operation.BaseUiView
import com.talrobex.hidemaster.ui.activity.operation.BottomUIPresenter
import com.talrobex.hidemaster.ui.activity.operation.ExtraOperationUi
import com.talrobex.hidemaster.util.RequestPermissionsUtils
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.work.contract.BaseGalviLinContract

open class BaseGalviLinHidePresenter : BasePresenter<BaseGalviLinContract.IView>(),
    BaseGalviLinContract.IPresenter {
    override fun showOperationMenu(
        context: Context?, layoutBottom: View, actionType: String,
        uiView: BaseUiView, selectItemInoList: MutableList<HideFile>
    ) {
        Logger.debug("GalviLin", "--initBottomView---" + (actionType == HidePathManager.getActionTypes()[5]))
        // Only the action type at index 5 of HidePathManager's list gets the special bottom view;
        // every other type goes to BottomUIPresenter.
        if (actionType == HidePathManager.getActionTypes()[5]) {
            ExtraOperationUi.Special.initBottomView(context, actionType, uiView, layoutBottom, selectItemInoList)
        } else {
            BottomUIPresenter.initBottomView(context, actionType, uiView, layoutBottom, selectItemInoList)
        }
    }

    override fun handleResult(folderPath: String, actionType: String) {
        if (folderPath.isEmpty()) return
        val context: Context? = getView()?.context
        // If the view has no context, the permission check is skipped and loading goes ahead; a
        // context without storage permission ends the call with no callback to the view.
        if (context != null && !RequestPermissionsUtils.StoragePermission.hasPermission(context)) {
            return
        }
        val fileType = HidePathManager.actionTypeToFileType(actionType)
        ThreadUtils.executeOnBackground {
            // Recycle-type actions ignore folderPath and read the recycle store; other types list
            // files under the folder's directory.
            val hideFiles = if (fileType == HideFile.FileType.RECYCLE) {
                FileStorage.getRecycleFiles(true)
            } else FileStorage.getFiles(fileType, PathUtil.getDir(folderPath), true)
            ThreadUtils.runOnMainThread { getView()?.loadLocalFileSuccess(hideFiles.toMutableList()) }
        }
    }
}
