/*
 * Shows a full-width, bottom-anchored dialog listing the folders of one action type, led by a "new
 * folder" row, and reports the folder the user taps. The list comes from LiveData that
 * `updateList` observes with the dialog's context as the LifecycleOwner; each call swaps out the
 * previous observer. A tap dismisses the dialog, then calls `clickItemListener` and finally
 * `chooseFolderCallback` with the folder's resolved path. The companion's `startIntentService`
 * splits the selected files into hidden and visible sets and checks each total against free space.
 * If both fit, it registers a move listener and starts the operation service; otherwise it shows a
 * space-shortage dialog.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrobex.framework.utils.PrefUtils
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hide.AppGlobals
import com.talrobex.hide.FileStorage
import com.talrobex.hide.file.Folder
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ads.AdManager
import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys
import com.talrobex.hidemaster.hider.dialog.HiderAddFolderDialog
import com.talrobex.hidemaster.model.AddFolderModel
import com.talrobex.hidemaster.model.MoveFileModel
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder
import com.talrobex.hidemaster.ui.activity.operation.service.ListenerManager
import com.talrobex.hidemaster.ui.activity.operation.service.OperationIntentService
import com.talrobex.hidemaster.ui.filedir.FolderOperationAdapter
import com.talrobex.hidemaster.ui.widget.MaxHeightRecyclerView
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.util.storage.StorageUtils
import com.talrobex.hidemaster.work.data.LocalSettings
import java.io.File

/**
 * description 隐藏文件
 */
class SelectHideFileDialog(
    context: Context,
    isTakePhoto: Boolean = false,
    val actionType: String,
    currentSelectDirName: String? = null,
    val selectItemInoList: List<HideFile>? = null,
    private val clickItemListener: ((Folder) -> Unit)?
) : BaseCommonDialog(context) {

    private var folderAdapter: FolderOperationAdapter? = null
    private var hiderFolderDialog: HiderAddFolderDialog? = null
    private var chooseFolderCallback: OnChooseFolderCallback? = null
    /**
     * Holds the type directory plus a separator plus a folder name. It starts empty and is first
     * set in `init`, which must stay below this declaration, or this initializer would overwrite
     * that value.
     */
    private var currentFileDir: String = ""
    /**
     * Detaches the observer added by the last `updateList` call; it is null before the first load.
     */
    private var removeFolderObserver: (() -> Unit)? = null

    interface OnChooseFolderCallback {
        fun onFolderChosen(path: String)
    }

    /**
     * Runs after the property initializers above, because Kotlin runs initializers and `init`
     * blocks in the order they are written.
     */
    init {
        init(context, actionType, isTakePhoto, currentSelectDirName)
    }

    /**
     * Set this before the user taps a folder, or no path is delivered.
     */
    fun setFolderChooseCallback(callback: OnChooseFolderCallback) {
        this.chooseFolderCallback = callback
    }

    private fun init(context: Context, actionType: String, isTakePhoto: Boolean, currentSelectDirName: String? = null) {
        LogUtils.log(TAG, "currentSelectDirName---$currentSelectDirName")
        setContentView(R.layout.item_center_move)
        // Full width, wrap-content height and bottom gravity make the dialog sit along the bottom
        // edge like a sheet.
        window!!.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // An empty or null `currentSelectDirName` falls back to the preference stored under the
        // `actionType` key, then to "Default"; for example, a type directory "D" with nothing
        // stored gives "D/Default".
        currentFileDir = HidePathManager.getDirForType(actionType) + File.separator + (if (!TextUtils.isEmpty(currentSelectDirName)) currentSelectDirName else (PrefUtils.getString(actionType, "Default")))

        // The first lambda handles a tap on a folder row; the second handles the new-folder row.
        folderAdapter = FolderOperationAdapter(
            true,
            actionType,
            { model: Folder ->
                folderAdapter?.notifyDataSetChanged()
                // The target path is resolved before `dismiss()`, so the path handed to the
                // callback does not depend on the dialog's state afterwards.
                val filePath: String = FileStorage.resolveTargetPath(
                    false,
                    model.name,
                    HidePathManager.actionTypeToFileType(actionType)
                )
                dismiss()
                clickItemListener?.invoke(model)
                StatisticsManager.getInstance().sendWithExpands("import", "import_infolder_select", arrayOf(actionType, model.name), false)
                chooseFolderCallback?.onFolderChosen(filePath)
            },
            {
                // The analytics label for this row is the fixed new-folder text, not a folder
                // name.
                showCreateFolder(actionType, context)
                StatisticsManager.getInstance().sendWithExpands("import", "import_infolder_select", arrayOf(actionType, "新建文件夹"), false)
            }
        )
        val recyclerView = findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = folderAdapter
        // Loads the list once at construction; later loads come from `showCreateFolder` after a
        // folder is created.
        updateList(context, actionType, folderAdapter)

    }

    private fun showCreateFolder(actionType: String, context: Context) {
        // The add-folder dialog replaces this one on screen; both of its outcomes re-show this
        // dialog.
        hiderFolderDialog = HiderAddFolderDialog.Builder(context)
            .setActionType(actionType)
            .setTitle(context.getString(if (HidePathManager.isPhotoOrVideoType(actionType)) R.string.popup_add_new else R.string.popup_add_new_folder))
            .setMessage(context.getString(if (HidePathManager.isPhotoOrVideoType(actionType)) R.string.new_album_info else R.string.new_folder_info))
            .setCancelListener { _: DialogInterface, _: Int ->
                safetyDismissDialog(hiderFolderDialog)
                // Inside this lambda, `this` refers to the SelectHideFileDialog, so cancelling
                // returns the user to the folder list.
                safetyShowDialog(this)
            }
            .setFolderOperateListener(object : HiderAddFolderDialog.OnFolderOperateListener {
                override fun OnFolderOperateSuccess(value: String) {
                    // Clears any adapter selection and points `currentFileDir` at the new folder
                    // before reloading, so the new folder counts as the desired one in
                    // `updateList`.
                    folderAdapter?.selectModelList?.clear()
                    currentFileDir = HidePathManager.getDirForType(actionType) + File.separator + value
                    safetyDismissDialog(hiderFolderDialog)
                    updateList(context, actionType, folderAdapter)
                    safetyShowDialog(this@SelectHideFileDialog)
                }
            }).build()
        safetyShowDialog(hiderFolderDialog)
    }

    private fun updateList(context: Context, actionType: String, folderAdapter: FolderOperationAdapter?) {
        val fileType = HidePathManager.actionTypeToFileType(actionType)
        val liveFolderList = AppGlobals.loadFolders(fileType)
        // Without this removal, each reload would stack another observer on the LiveData and push
        // duplicate `setItems` calls.
        removeFolderObserver?.invoke()
        val folderObserver = Observer { data: List<Folder>? ->
            if (data != null) {
                // folders whose names are reserved are not offered as targets
                val folderList = data.filter { !HidePathManager.getExcludedFolderNames().contains(it.name) }
                // Compares only the last path segment of `currentFileDir` with the folder names; a
                // stored "Default" that is missing or excluded from the list fails this check.
                val folderHasDesired = folderList.map { it.name }.any { it == File(currentFileDir).name }
                // Falls back to the first folder in the filtered, unsorted order. With an empty
                // list, `currentFileDir` is left unchanged.
                if (!folderHasDesired && folderList.isNotEmpty()) {
                    currentFileDir = FileStorage.resolveTargetPath(
                        false,
                        folderList.first().name,
                        fileType
                    )
                }

                val dataList: MutableList<Any> = mutableListOf()
                // The create row always comes first; photo and video types label it as an album.
                dataList.add(if (HidePathManager.isPhotoOrVideoType(actionType)) AddFolderModel(context.getString(R.string.new_album)) else AddFolderModel(context.getString(R.string.new_folder)))
                // Folders follow from largest to smallest, each wrapped as unselected.
                dataList.addAll(folderList.sortedByDescending { folder -> folder.size }.map { folder -> MoveFileModel(folder, false) })
                folderAdapter?.setItems(dataList)
            }
        }
        // Casting a context that is not a LifecycleOwner throws ClassCastException here.
        liveFolderList.observe(context as LifecycleOwner, folderObserver)
        removeFolderObserver = { liveFolderList.removeObserver(folderObserver) }

    }

    companion object {
        const val TAG = "SelectHideFileDialog"

        /**
         * Every entry in `selectItemInoList` lands in exactly one of the two lists below, decided
         * by `HidePathManager.isHiddenFile` on its path.
         */
        fun startIntentService(context: Context, dirPath: String, actionType: String, isSelect: Boolean, selectItemInoList: List<HideFile>, onActionResult: (Boolean) -> Unit) {
            val selectedHiddenFileList: MutableList<HideFile> = mutableListOf()
            for (HideFile in selectItemInoList) {
                if (HidePathManager.isHiddenFile(File(HideFile.path))) {
                    selectedHiddenFileList.add(HideFile)
                }
            }
            // Sums the on-disk byte lengths of the hidden files.
            val selectedHiddenFileSize = selectedHiddenFileList.map { Length ->
                File(Length.path).length()
            }.sum()
            LogUtils.log(TAG, HidePathManager.formatSize(selectedHiddenFileSize))

            val selectedVisibleFileList: MutableList<HideFile> = mutableListOf()
            for (HideFile in selectItemInoList) {
                if (!HidePathManager.isHiddenFile(File(HideFile.path))) {
                    selectedVisibleFileList.add(HideFile)
                }
            }
            val selectedVisibleFileSize = selectedVisibleFileList.map { Length ->
                File(Length.path).length()
            }.sum()
            LogUtils.log(TAG, HidePathManager.formatSize(selectedVisibleFileSize))

            // External free space is queried only when hidden bytes exist and an external path is
            // known; otherwise it is 0. So 500 hidden bytes with no external path count as 500
            // bytes short.
            val externalFreeSpaceSize = if (selectedHiddenFileSize > 0 && HidePathManager.getExternalPath().isNotEmpty()) {
                StorageUtils.getAvailableSize(HidePathManager.getExternalPath())
            } else {
                0L
            }
            LogUtils.log(TAG, HidePathManager.formatSize(externalFreeSpaceSize))
            val internalFreeSpaceSize = StorageUtils.getAvailableSize(HidePathManager.getExternalStorageRoot())
            LogUtils.log(TAG, HidePathManager.formatSize(internalFreeSpaceSize))
            // Each side counts as short only when it has bytes to move. For example, 300 MB of
            // visible files against 200 MB free gives an internal shortfall of 100 MB.
            val internalSpaceInsufficient = selectedVisibleFileSize > 0 && selectedVisibleFileSize > internalFreeSpaceSize
            val externalSpaceInsufficient = selectedHiddenFileSize > 0 && selectedHiddenFileSize > externalFreeSpaceSize
            val internalSizeInsufficient = if (internalSpaceInsufficient) selectedVisibleFileSize - internalFreeSpaceSize else 0L
            val externalSizeInsufficient = if (externalSpaceInsufficient) selectedHiddenFileSize - externalFreeSpaceSize else 0L

            // 检查内部和外部空间是否不足
            val isSpaceInsufficient = internalSpaceInsufficient || externalSpaceInsufficient
            // The service is started only when both sides fit.
            if (!isSpaceInsufficient) {
                val moveFileListener = object : ListenerManager.MoveFileListener {
                    override fun onTag(result: String) {}

                    override fun onProgress(path: String, action: Int, progress: Int) {
                        // Events from other operations are filtered by the "hide_file_tag" path;
                        // this tagged branch does nothing else.
                        if (path != "hide_file_tag") return
                    }

                    // `next` is compared with the number selected. With 10 selected, 10 logs a
                    // success with count 10, while 7 logs a failure with count 3.
                    override fun onMoveFileSelect(path: String, next: Int, isDialog: Boolean) {
                        if (path != "hide_file_tag") return
                        if (next == selectItemInoList.size) {
                            StatisticsManager.getInstance().sendWithExpands("import", "import_move_suc", arrayOf(actionType, next.toString()), false)
                        } else {
                            StatisticsManager.getInstance().sendWithExpands("import", "import_move_fail", arrayOf(actionType, (selectItemInoList.size - next).toString()), false)
                        }
                        // Unregistering here makes the listener handle only one completion.
                        ListenerManager.unRegisterListener(this)
                        AlbumDataHolder.selectedModels.clear()
                        LogUtils.log(TAG, "interface actionSucceed")
                        // The five-star prompt is allowed only when no interstitial was shown.
                        LocalSettings.setCanShowFiveStarInImportFile(
                            !AdManager.getInstance().tryShowInterstitial(context, AdSceneKeys.operateFileInsert)
                        )
                        LocalSettings.setImportFileCount(LocalSettings.getImportFileCount() + 1)
                        // Reports true in both the full and partial outcomes above.
                        onActionResult.invoke(true)
                    }
                }
                ListenerManager.registerListener(moveFileListener)
                OperationIntentService.startService(context, actionType, dirPath, isSelect, selectItemInoList)
            } else {
                // Posted to the UI thread because it closes the loading dialog, shows a toast and
                // opens a dialog.
                ThreadUtils.runOnUiThread(Runnable {
                    BaseCommonDialogManager.cancelDialogForLoading()
                    ToastUtils.showToastSafely(context.resources.getString(R.string.space_deficiency))
                    // Shows the internal and external free space added together and the two
                    // shortfalls added together as one figure.
                    val spaceHideFileResultDialog =
                        SpaceHideFileResultDialog(
                            context,
                            "" + HidePathManager.formatSize(internalFreeSpaceSize + externalFreeSpaceSize), actionType,
                            HidePathManager.formatSize(internalSizeInsufficient + externalSizeInsufficient) ?: "",
                            clickItemListener = {}
                        )
                    spaceHideFileResultDialog.show()
                    // Failure is logged with count "0" because no move was attempted.
                    StatisticsManager.getInstance().sendWithExpands("import", "import_move_fail", arrayOf(actionType, "0"), false)
                    onActionResult.invoke(false)
                })
            }
        }
    }
}
