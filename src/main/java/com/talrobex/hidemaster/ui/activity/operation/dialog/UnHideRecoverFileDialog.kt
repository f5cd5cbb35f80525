/*
 * Shows a centered confirmation dialog for restoring or unhiding the given hidden files, and logs
 * a restore_click statistics event from both buttons. Confirming dismisses the dialog, shows a
 * shared progress dialog and registers a completion listener with ListenerManager. It then starts
 * OperationIntentService. When the unhide finishes, the listener clears album data, removes
 * itself, closes the progress dialog and passes the completed index to clickItemListener.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder
import com.talrobex.hidemaster.ui.activity.operation.service.ListenerManager
import com.talrobex.hidemaster.ui.activity.operation.service.OperationIntentService
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.analytics.StatisticsManager

class UnHideRecoverFileDialog(
    context: Context,
    val actionType: String,
    val isInTrash: Boolean = false,
    fileHideInfoList: List<HideFile>,
    val clickItemListener: (count: Int) -> Unit,
    val confirmCallback: (() -> Unit)? = null
) : BaseCommonDialog(context) {

    private var targetDirPath: String = ""

    init {
        init(context, actionType, isInTrash, fileHideInfoList)
    }

    private fun init(context: Context, actionType: String, isInTrash: Boolean, fileHideInfoList: List<HideFile>) {
        setContentView(R.layout.item_bottom_recove_unhide)
        // Window attributes are set after setContentView so that the dialog spans the full width,
        // takes only the height of its content and sits in the center.
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        window!!.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Both buttons share this array: index 0 holds the chosen action and index 1 the file
        // count. Confirming a restore of 3 files sends ["confirm", "3"].
        val expands = arrayOfNulls<String>(2)
        expands[1] = fileHideInfoList.size.toString()
        findViewById<TextView>(R.id.textCancel).setOnClickListener { view: View? ->
            dismiss()
            expands[0] = "cancel"
            StatisticsManager.getInstance()
                .sendWithExpands("space", "restore_click", expands, false)
        }
        findViewById<TextView>(R.id.textConfirm).setOnClickListener { view: View? ->
            dismiss()
            // The dialog is dismissed before the progress dialog appears, so only one dialog is on
            // screen; the listener closes the progress dialog later, not this handler.
            BaseCommonDialogManager.showCommonProgressDialog(context)
            startIntentService(context, actionType, isInTrash, fileHideInfoList)
            expands[0] = "confirm"
            StatisticsManager.getInstance()
                .sendWithExpands("space", "restore_click", expands, false)
        }
    }

    private fun startIntentService(context: Context, actionType: String, isInTrash: Boolean, fileHideInfoList: List<HideFile>) {
        // The variable is declared before the object is assigned so that the anonymous listener
        // can refer to itself and unregister when the unhide completes.
        var listener: ListenerManager.DeleteFileListener? = null
        listener = object : ListenerManager.DeleteFileListener {
            override fun onProgress(tag: String, cur: Int, max: Int) {}
            override fun onTag(tag: String) {}
            override fun onDeleteProgress(tag: String, curIndex: Int) {
                // ListenerManager passes on events from every operation, so this listener ignores
                // any event not tagged unHideFileTag.
                if (tag != "unHideFileTag") {
                    return
                }
                ToastUtils.showToastSafely(context.resources.getString(R.string.restore_file_success))

                AlbumDataHolder.clearData()
                // The listener removes itself so it does not stay in the shared registry, then
                // closes the loading dialog and hands curIndex to the caller.
                listener?.let {
                    ListenerManager.unRegisterListener(it)
                    BaseCommonDialogManager.cancelDialogForLoading()
                    clickItemListener(curIndex)
                }
            }
        }
        // The listener is registered before the service starts, so an early completion event still
        // has a listener to reach.
        ListenerManager.registerListener(listener)
        OperationIntentService.startService(context, actionType, isInTrash, targetDirPath, fileHideInfoList)
    }
}
