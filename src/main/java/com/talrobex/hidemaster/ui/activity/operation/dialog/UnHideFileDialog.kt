/*
 * A dialog that asks where a list of hidden files should be restored: to their original folder or
 * to a fixed folder under HidePathManager.hideStorageRoot. Construction runs init, which fills the
 * layout, shows or hides the original-path option and preselects the fixed path when no file has
 * an originPath. Clicks on either option update fixedSelected and targetDirPath. Confirm dismisses
 * the dialog, registers a DeleteFileListener with ListenerManager and starts
 * OperationIntentService. The listener's "unHideFileTag" progress event sends statistics, shows a
 * toast, unregisters itself and reports the finished count through clickItemListener.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.hide.config.R as ConfigR
import app.hide.config.view.ViewHelper
import com.talrobex.framework.utils.d0.Logger
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ads.AdIds
import com.talrobex.hidemaster.ads.AdManager
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder
import com.talrobex.hidemaster.ui.activity.operation.service.ListenerManager
import com.talrobex.hidemaster.ui.activity.operation.service.ListenerManager.DeleteFileListener
import com.talrobex.hidemaster.ui.activity.operation.service.OperationIntentService
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import java.io.File

class UnHideFileDialog(context: Context, val actionType:String, val isInTrash:Boolean = false, val fileHideInfoList: MutableList<HideFile>, val clickItemListener: (count: Int) -> Unit, val confirmCallback: (() -> Unit)? = null) : BaseCommonDialog(context) {
    /**
     * False means the original location. It is passed to OperationIntentService and chooses the
     * "fixed path"/"original path" statistics label and the 2/1 code in onDeleteProgress.
     */
    private var fixedSelected: Boolean = false //防泄露磁盘路径是否被选中
    /**
     * Stays empty while the original path is chosen, and that empty value is what the service
     * receives. clickFixedAction sets it to hideStorageRoot.
     */
    private var targetDirPath: String = ""
    /**
     * Codes set by showSdFixedPath: "1" when no file is in hidden storage, "2" when all are, "3"
     * when only some are. clickFixedAction writes "1" and then calls showSdFixedPath, which
     * overwrites it.
     */
    var hideStorageType = "" // 隐藏存储位置

    override fun onBackPressed() {
        super.onBackPressed()

        // The back press is recorded as a two-element click event.
        sendClickStatistics(arrayOf(actionType, "back"))
    }

    companion object {
        /**
         * Maps the action type to a storage type name, for example "video" gives "video". Unknown
         * types give "".
         */
        fun resolveStorageType(actionType: String): String{
            return when(actionType){
                "audio" -> "audio"
                "video" -> "video"
                // The photo type is matched against HidePathManager.getActionTypes()[0] rather than a
                // literal.
                HidePathManager.getActionTypes()[0] -> "photo"
                "doc" -> "doc"
                else -> ""
            }
        }
    }

    init {
        // These fields are declared above this block, so their initializers run first. If they
        // were moved below it, they would reset what clickFixedAction sets during init.
        init(context, actionType, isInTrash)
    }

    /**
     * Returns to the original folder by clearing targetDirPath. It leaves hideStorageType
     * unchanged.
     */
    private fun clickOriginAction(){
        fixedSelected = false
        targetDirPath = ""
        findViewById<ImageView>(ConfigR.id.imageViewSelectOrigin).setImageResource(R.drawable.icon_select_selected)
        findViewById<ImageView>(ConfigR.id.imageViewSelectFixed).setImageResource(R.drawable.icon_select_normal)
    }

    private fun init(context: Context, actionType: String, inTrash: Boolean) {
        setContentView(R.layout.item_bottom_unhide)
        //设置dialog的宽和高
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT  //宽
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT  //高
        window!!.attributes = attributes
        window!!.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        //取消
        findViewById<TextView>(ConfigR.id.textCancel).setOnClickListener {
            sendClickStatistics(arrayOf(actionType, "cancel"))
            dismiss()
        }

        var text = findViewById<TextView>(ConfigR.id.textView)
        // The list size is both the plural quantity and the format argument. For example, 3 files
        // select the plural form for 3.
        text.text = context.resources.getQuantityString(R.plurals.items_will_be_unhide_to,fileHideInfoList.size,fileHideInfoList.size)
        //确定
        findViewById<TextView>(ConfigR.id.textConfirm).setOnClickListener {
            // targetDirPath and fixedSelected are read at click time, so they reflect the last
            // option the user tapped.
            dismiss()
            BaseCommonDialogManager.showCommonProgressDialog(context)
            sendClickStatistics(arrayOf(actionType, "confirm"))
            Logger.debug("UnHideFileDialog", targetDirPath)
            startIntentService(context, actionType, inTrash)
        }

        // An empty list also takes this branch. It finds no originPath, so the original option is
        // hidden.
        if (fileHideInfoList.size != 1){
            // For several files, one non-empty originPath is enough to keep the original option.
            // Its single path text is hidden because the files may come from different folders.
            val isOriginPath = fileHideInfoList.firstOrNull {
                it.originPath.orEmpty().isNotEmpty()

            }
            if (isOriginPath == null) {
               ViewHelper.gone(findViewById<Group>(ConfigR.id.layoutGroup))
                ViewHelper.gone(findViewById(ConfigR.id.groupOrigin))

                clickFixedAction(fileHideInfoList)
            }else{
                ViewHelper.gone(findViewById<TextView>(ConfigR.id.textOriginPath))
            }
        }else {
            //原始路径
            val fileHideInfo = fileHideInfoList[0]
            // TextUtils.isEmpty treats both null and "" as empty. In that case the fixed path is
            // the only option and is preselected.
            if (TextUtils.isEmpty(fileHideInfo.originPath)) {
                ViewHelper.gone(findViewById<Group>(ConfigR.id.layoutGroup))
                ViewHelper.gone(findViewById(ConfigR.id.groupOrigin))

                clickFixedAction(fileHideInfoList)
            } else {
                // Shows the parent folder, for example /sdcard/DCIM/a.jpg shows /sdcard/DCIM.
                findViewById<TextView>(ConfigR.id.textOriginPath).text = File(fileHideInfo.originPath).parent
            }
        }
        //防泄露磁盘路径
        bindFixedPath(HidePathManager.hideStorageRoot)
        // bindFixedPath's label survives only when no file is in hidden storage. Otherwise this
        // call replaces the text.
        showSdFixedPath(fileHideInfoList)
        findViewById<View>(ConfigR.id.groupFixed).setOnClickListener {
            clickFixedAction(fileHideInfoList)
        }
        findViewById<View>(ConfigR.id.groupOrigin).setOnClickListener {
            clickOriginAction()
        }
        Logger.debug("UnHideFileDialog", targetDirPath)
    }

    private fun clickFixedAction(fileHideInfoList: MutableList<HideFile>) {
        fixedSelected = true
        targetDirPath = HidePathManager.hideStorageRoot
        hideStorageType = "1"
        showSdFixedPath(fileHideInfoList)
        findViewById<ImageView>(ConfigR.id.imageViewSelectOrigin).setImageResource(R.drawable.icon_select_normal)
        findViewById<ImageView>(ConfigR.id.imageViewSelectFixed).setImageResource(R.drawable.icon_select_selected)
    }

    private fun showSdFixedPath(fileHideInfoList: MutableList<HideFile>){

        // Counts the files whose hidePath HidePathManager.isHiddenFile accepts.
        val toList = fileHideInfoList.filter {
            HidePathManager.isHiddenFile(File(it.hidePath))
        }
        // Example: with 5 files, 2 matches give "3" and a two-line text, 0 matches give "1" and
        // leave the label, and 5 matches give "2".
        if (toList.size != fileHideInfoList.size){ // 存在不同存储情况，显示默认路径和存储路径

            if (toList.isNotEmpty()){
                findViewById<TextView>(ConfigR.id.textFixedPath).text = String.format("%s\n%s",HidePathManager.hideStorageRoot,HidePathManager.getStorageDir(context,HidePathManager.hideStorageRoot))
                hideStorageType = "3"
            }else {
                hideStorageType = "1"
            }

        }else{
            hideStorageType = "2"
            findViewById<TextView>(ConfigR.id.textFixedPath).text = HidePathManager.getStorageDir(context,HidePathManager.hideStorageRoot)
        }
    }
    //设置防泄露路径
    private fun bindFixedPath(targetPath: String) {
        val textFixedPath = findViewById<TextView>(ConfigR.id.textFixedPath)
        // The label is the storage_internal string, a separator and the last folder name of
        // targetPath.
        textFixedPath.text = context.getString(R.string.storage_internal) + File.separator + File(targetPath).name

    }

    private fun startIntentService(context: Context, actionType: String, inTrash: Boolean) {
        // The variable is declared before the object is assigned so that onDeleteProgress can
        // refer to it and unregister it.
        var deleteFileListener:DeleteFileListener? = null
        deleteFileListener = object : DeleteFileListener {
            override fun onProgress(tag: String, precent: Int, total: Int) {

            }

            override fun onDeleteProgress(tag: String, finishNum: Int) {
                // ListenerManager listeners can receive events for other tags, and those events
                // are ignored here.
                if (tag != "unHideFileTag") return
                // Counts as all-successful only when every file finished. For example, 4 of 5
                // sends unhide_fail_num.
                val isAllSuccess = (finishNum == fileHideInfoList.size)
                //统计取消隐藏成功、失败次数
                val statExtras = arrayOf(actionType, if (fixedSelected) "fixed path" else "original path")
                // The number statistic is sent as "code,size", for example "2,5" for the fixed
                // path with 5 files.
                val fixedNum = if (fixedSelected) 2 else 1
                if (isAllSuccess) {//全部取消隐藏成功
                    StatisticsManager.getInstance().sendWithExpands("space_tools", "unhide_suc", statExtras, false)
                    StatisticsManager.getInstance().sendWithExpands("space_tools", "unhide_suc_num", arrayOf(actionType, "${fixedNum},${fileHideInfoList.size}"), false)
                } else {
                    StatisticsManager.getInstance().sendWithExpands("space_tools", "unhide_suc", statExtras, false)
                    StatisticsManager.getInstance().sendWithExpands("space_tools", "unhide_fail_num", arrayOf(actionType, "${fixedNum},${fileHideInfoList.size}"), false)
                }

                ToastUtils.showToastSafely(
                    context.resources.getQuantityString(
                        R.plurals.items_have_been_unhide,
                        finishNum,
                        finishNum
                    )
                )
                AlbumDataHolder.clearData()

                // Unregistering first keeps later events from repeating the callback, the loading
                // dismissal and the interstitial ad.
                deleteFileListener?.let {
                    ListenerManager.unRegisterListener(it)
                    clickItemListener.invoke(finishNum)
                    BaseCommonDialogManager.cancelDialogForLoading()
                    //显示插屏广告
                    AdManager.getInstance().showInsertAd(context, AdIds.AdSceneKeys.operateFileInsert)

                }
            }

            override fun onTag(tag: String) {
            }


        }
        // The listener is registered before the service starts, so no early progress event is
        // missed.
        ListenerManager.registerListener(deleteFileListener)
        Logger.debug("UnHideFileDialog", "startIntentService$targetDirPath")
        OperationIntentService.start(context, actionType, inTrash, targetDirPath, fileHideInfoList, fixedSelected)
    }

    /**
     * 点击事件统计
     */
    private fun sendClickStatistics(arr: Array<String>){
        // One element is sent as a single extra and more as expands. An empty array sends nothing.
        if (arr.size == 1){
            StatisticsManager.getInstance().sendWithExtra("space_tools", "unhide_window_click", arr[0], false)
        } else if (arr.size > 1){
            StatisticsManager.getInstance().sendWithExpands("space_tools", "unhide_window_click", arr, false)
        }
    }

}
