/*
 * Keeps at most one shared progress dialog plus a weak reference to the context it was built on,
 * so all dialogs calling through here drive the same instance. Showing reuses that instance for
 * the same context and otherwise rebuilds it. Cancelling tears it down on the main thread and
 * clears it, so the next show builds a new one. The show and dismiss helpers do nothing unless the
 * context is an Activity that is not finishing.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.hidemaster.ui.dialog.CommonProgressDialog
import java.lang.ref.WeakReference

object BaseCommonDialogManager {
    private var commonProgressDialog: CommonProgressDialog? = null
    private var dialogContext: WeakReference<Context>? = null

    fun safetyShowDialog(windowContext: Context, dialog: Dialog?) {
        if (windowContext !is Activity || windowContext.isFinishing || dialog == null) return
        dialog.show()
    }

    fun showCommonProgressDialog(context: Context?): Dialog? {
        // With no context nothing is built or shown, and the current instance, possibly null, is
        // returned as is.
        if (context == null) return commonProgressDialog

        // An existing instance is reused only if it was built on the same context.
        if (commonProgressDialog == null || dialogContext?.get() !== context) {
            val oldContext = dialogContext?.get()
            // The old dialog is cancelled only while its Activity is still alive.
            if (oldContext is Activity && !oldContext.isFinishing && !oldContext.isDestroyed) commonProgressDialog?.cancel()
            commonProgressDialog = CommonProgressDialog(context, true)
            dialogContext = WeakReference(context)
        }
        showDialogLoading(context)
        return commonProgressDialog
    }

    private fun cancelDialog() {
        if (commonProgressDialog != null) {
            commonProgressDialog!!.cancel()
            commonProgressDialog = null
        }
    }
    fun cancelDialogForLoading() {
        if (ThreadUtils.isMainThread()) {
            cancelDialog()
        } else {
            ThreadUtils.runOnMainThread { cancelDialog() }
        }
    }

    private fun showDialogLoading(context: Context) {
        if (context !is Activity || context.isFinishing) return
        commonProgressDialog?.show()
    }

    fun safetyDismissDialog(windowContext: Context, dialog: Dialog?) {
        if (windowContext !is Activity || windowContext.isFinishing || dialog == null || !dialog.isShowing) return
        dialog.dismiss()
    }

}
