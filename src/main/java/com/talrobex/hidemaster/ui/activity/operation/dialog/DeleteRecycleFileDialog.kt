/*
 * Confirms deletion of hidden files, either permanently from the recycle bin or by moving them
 * there, and hands the work to OperationIntentService. Confirming closes this dialog, shows the
 * shared progress dialog and registers a listener. When the service reports the delete tag, the
 * listener shows a toast, clears AlbumDataHolder, unregisters itself, closes the progress dialog
 * and passes the outcome to clickItemListener. Both buttons send a click statistic with the chosen
 * action and the file count.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder
import com.talrobex.hidemaster.ui.activity.operation.service.ListenerManager
import com.talrobex.hidemaster.ui.activity.operation.service.OperationIntentService
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.analytics.StatisticsManager

class DeleteRecycleFileDialog(
    context: Context,
    val actionType: String,
    message: String?,
    fileHideInfoList: List<HideFile>,
    private val clickItemListener: (Boolean, Int, Boolean) -> Unit
) : BaseCommonDialog(
    context
) {
    private var isSelect = true

    init {
        init(context, fileHideInfoList)
        // Runs after init so the layout exists, and a non-null message replaces the layout's
        // description text.
        message?.let { findViewById<TextView>(R.id.textMoveDesc).text = it }
    }

    /**
     * 初始化View
     */
    private fun init(context: Context, fileHideInfoList: List<HideFile>) {
        setContentView(R.layout.item_center_delete)
        val layoutParams: WindowManager.LayoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = layoutParams
        window!!.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Statistic payload: slot 0 is filled with cancel or confirm on click and slot 1 holds the
        // number of files, so confirming 3 files sends [confirm, 3].
        val b = arrayOf("","${fileHideInfoList.size}")
        findViewById<TextView>(R.id.textCancel).setOnClickListener {
            dismiss()
            b[0] = "cancel"
            StatisticsManager.getInstance().sendWithExpands("space", "permanent_delete_click", b, false)
        }

        // The first file decides the mode for the whole list, so the list must not be empty. A
        // path containing recycle in any letter case means the files are already in the bin.
        val isRecycle = fileHideInfoList[0].path.contains("recycle", true)
        if (!isRecycle) findViewById<TextView>(R.id.textViewDes).setText(R.string.move_to_recycle_bin_title)
        findViewById<TextView>(R.id.textConfirm).setOnClickListener {
            dismiss()
            //显示删除文件的加载框
            showCommonProgressDialog()
            startIntentService(context, isRecycle, fileHideInfoList, isSelect)
            b[0] = "confirm"
            StatisticsManager.getInstance().sendWithExpands("space", "permanent_delete_click", b, false)
        }

    }


    private fun startIntentService(
        context: Context,
        isInTrash: Boolean,
        fileHideInfoList: List<HideFile>,
        isSelect: Boolean
    ) {
        // Declared before it is assigned so the object can refer to itself and unregister after
        // the first matching result.
        var unHideFileListener: ListenerManager.UnHideFileListener? = null
        unHideFileListener = object : ListenerManager.UnHideFileListener {
            override fun onProgress(tag: String, progress: Int, total: Int) {}
            override fun onUnHideProgress(tag: String, unHide: Int) {
                if (tag != "deleteFileTag") return
                ToastUtils.showToastSafely(context.resources.getString(R.string.delete_file_success))
                AlbumDataHolder.clearData()
                unHideFileListener?.let {
                    ListenerManager.unRegisterListener(it)
                    dismissCommonProgressDialog()
                    dismiss()
                    clickItemListener.invoke(isInTrash, unHide, isSelect)
                }
            }

            override fun onTag(tag: String) {}
        }
        ListenerManager.registerListener(unHideFileListener)
        OperationIntentService.startAction(context, actionType, isSelect, isInTrash, fileHideInfoList)
    }
}
