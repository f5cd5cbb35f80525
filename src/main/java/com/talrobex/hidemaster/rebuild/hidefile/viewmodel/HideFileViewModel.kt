/*
 * Holds state shared by the hidden-file pages and starts hiding an album image or video. Hosts
 * observe the LiveData fields, and curSelectPage points at the page that receives select commands.
 * Each hide call takes the next album path and stops with a toast when space is short. Otherwise
 * it shows a dialog whose callback passes the chosen Folder and the one-item file list to the
 * caller.
 */
package com.talrobex.hidemaster.rebuild.hidefile.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talrobex.framework.utils.d0.Logger
import com.talrobex.hide.file.Folder
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.rebuild.hidefile.contract.SelectPage
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialogManager
import com.talrobex.hidemaster.ui.activity.operation.dialog.SelectHideFileDialog
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.album.AlbumManager
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.storage.StorageUtils
import java.io.File

class HideFileViewModel : ViewModel() {
    val actionType = MutableLiveData<String>()
    val selectCount = MutableLiveData(0)
    val showActionButton = MutableLiveData(true)
    val showSelectAll = MutableLiveData(false)
    val needRefreshAllPage = MutableLiveData(false)

    val curSelectPage = MutableLiveData<SelectPage>()

    fun hideImageFile(context: Context, actionType: String, result: (file: Folder, MutableList<HideFile>) -> Unit) {
        Logger.debug("hideImageFile——before", "---" + AlbumManager.nextImagePath())
        val filePath = AlbumManager.nextImagePath()

        // checkSpace returns true when the file is too large, so the method stops before any
        // dialog appears.
        if (checkSpace(context, filePath, actionType)) {
            return
        }

        Logger.debug("hideImageFile", "$filePath---" + AlbumManager.nextImagePath())

        // The same list object goes to the dialog and later to result, so both see the same file
        // entry.
        val selectList = mutableListOf(AlbumManager.imageHideFile(filePath))

        val dialog = SelectHideFileDialog(context, true, actionType, selectItemInoList = selectList) {
            result(it, selectList)
        }
        BaseCommonDialogManager.safetyShowDialog(context, dialog)
    }

    fun hideVideoFile(context: Context, actionType: String, result: (file: Folder, MutableList<HideFile>) -> Unit) {
        val filePath = AlbumManager.nextVideoPath()

        if (checkSpace(context, filePath, actionType)) {
            return
        }
        val selectList = mutableListOf(AlbumManager.videoHideFile(filePath))

        val dialog = SelectHideFileDialog(context, true, actionType, selectItemInoList = selectList) {
            result(it, selectList)
        }
        BaseCommonDialogManager.safetyShowDialog(context, dialog)
    }

    private fun checkSpace(context: Context, currentFilePath: String, actionType: String): Boolean {

        // Rejects the file when its length exceeds 88% of the free space on the parent of the
        // type's hide directory. For example, with 1000 MB free, an 880 MB file passes and an 881
        // MB file is refused.
        if (File(currentFilePath).length() >
            0.88F * StorageUtils.getAvailableSpace(File(HidePathManager.getDirForType(actionType)).parent)
        ) {
            // Dismisses the loading dialog because the hide will not go ahead.
            BaseCommonDialogManager.cancelDialogForLoading()
            ToastUtils.showToastSafely(context.getString(R.string.space_deficiency))
            return true
        }
        return false
    }
}
