package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.app.Dialog
import android.content.Context
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hidemaster.R

/**
 * Base for the app's centered dialogs. The progress helpers go through the shared
 * BaseCommonDialogManager, so every dialog drives the same single progress dialog.
 */
open class BaseCommonDialog(val windowContext: Context) :
    Dialog(windowContext, R.style.select_app_dialog) {

    fun dismissCommonProgressDialog() {
        BaseCommonDialogManager.cancelDialogForLoading()
    }

    fun showCommonProgressDialog() {
        BaseCommonDialogManager.showCommonProgressDialog(windowContext)
    }

    override fun onBackPressed() {
        // When the dialog is cancelable, super cancels it; the log line runs afterwards either
        // way.
        super.onBackPressed()
        LogUtils.d("BaseCommonDialog", "onBackPressed")
    }

    fun safetyShowDialog(dialog: Dialog?) {
        BaseCommonDialogManager.safetyShowDialog(windowContext, dialog)
    }

    fun safetyDismissDialog(dialog: Dialog?) {
        BaseCommonDialogManager.safetyDismissDialog(windowContext, dialog)
    }


}
