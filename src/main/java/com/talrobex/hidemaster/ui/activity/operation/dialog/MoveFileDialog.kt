/*
 * A dialog lets the user pick a destination folder for a list of hidden files and then moves them
 * in the background. Construction builds the view, shows how many items will move, and wires a
 * MoveToAdapter whose selection enables the confirm button. updateList subscribes to the folder
 * LiveData for the action's file type, filters the result and picks a default selection; onStart
 * and onStop attach and detach that same observer. Confirm registers a ListenerManager listener,
 * then starts OperationIntentService; on "moveFileDirTag" the listener reports statistics, shows a
 * toast, clears AlbumDataHolder, unregisters itself and calls clickItemListener. Creating a folder
 * hides this dialog behind HiderAddFolderDialog and reopens it with the new folder selected.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.hide.adapter.ItemMarker
import com.talrobex.hide.AppGlobals
import com.talrobex.hide.file.Folder
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.hider.dialog.HiderAddFolderDialog
import com.talrobex.hidemaster.model.AddFolderModel
import com.talrobex.hidemaster.model.MoveFileModel
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder
import com.talrobex.hidemaster.ui.activity.operation.service.ListenerManager
import com.talrobex.hidemaster.ui.activity.operation.service.OperationIntentService
import com.talrobex.hidemaster.ui.filedir.MoveToAdapter
import com.talrobex.hidemaster.ui.widget.MaxHeightRecyclerView
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager

import java.io.File
import java.util.ArrayList
import java.util.Locale

/**
 * actionType ("audio", "photo", "video", "doc" or another value) selects the wording, the folder
 * list and the statistics extras; clickItemListener runs only after a move finishes.
 */
class MoveFileDialog(
    context: Context,
    val actionType: String,
    fileHideInfoList: MutableList<HideFile>,
    private val clickItemListener: () -> Unit
) : BaseCommonDialog(context) {

    /**
     * Holds only the name of the first file's parent directory, not a full path; updateList drops
     * any folder whose path equals it.
     */
    private var currentFileDir: String = ""

    /**
     * Set to the name reported by the create-folder dialog; while empty, updateList selects the
     * last folder instead of a matching one.
     */
    private var preSelectDir = ""

    /**
     * Its selectModelList is the single record of the chosen destination, read by updateConfirm,
     * the confirm click and startIntentService.
     */
    private var moveToAdapter: MoveToAdapter? = null

    private var mHiderFolderDialog: HiderAddFolderDialog? = null

    /**
     * These three are set together in updateList so onStart, onStop and the next updateList can
     * detach or reattach the same observer.
     */
    private var folderObserver: Observer<List<Folder>>? = null

    private var folderData: LiveData<List<Folder>>? = null

    private var folderOwner: ComponentActivity? = null

    init {
        // Runs the whole view setup in the constructor, so the layout, adapter and folder
        // subscription exist before the dialog is first shown.
        init(context, fileHideInfoList)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        sendClickStatistics(arrayOf(actionType, "back"))
    }

    override fun onStart() {
        super.onStart()
        // If init returned early, folderOwner is still null and nothing is observed.
        val owner = folderOwner ?: return
        folderObserver?.let { folderData?.observe(owner, it) }
    }

    override fun onStop() {
        super.onStop()
        // Detaching here stops a hidden dialog from rebuilding its list; onStart attaches the
        // observer again.
        folderObserver?.let { folderData?.removeObserver(it) }
    }

    private fun updateConfirm() {
        val selectList = moveToAdapter?.selectModelList
        // A null adapter counts as an empty selection and keeps confirm disabled.
        findViewById<TextView>(R.id.textConfirm).isEnabled =
            !(selectList == null || selectList.isEmpty())
    }

    private fun init(context: Context, fileHideInfoList: MutableList<HideFile>) {
        setContentView(R.layout.dialog_confirm_move_file)
        // dialog 宽度铺满并居中显示
        val dialogWindow = window!!

        // Full width, height wrapping the content, centred in the window.
        dialogWindow.attributes = dialogWindow.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialogWindow.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        findViewById<TextView>(R.id.textView).text =
            getMoveInfo(context, R.string.items_will_be_moved_to, fileHideInfoList)

        // Requires a non-empty list (index 0); when the first path has no parent, init returns
        // here with no adapter, button listeners or folder list.
        val fileDirName = File(fileHideInfoList[0].path).parentFile?.name

        fileDirName?.run {
            currentFileDir = this
        } ?: return

        // A single-item change redraws the whole list; "select_folder" is logged only when the
        // click leaves something selected. The add item dismisses this dialog before showing the
        // create dialog.
        moveToAdapter = MoveToAdapter(isSelectDir = false,
            actionType = actionType,
            clickItemMoveListener = {
                moveToAdapter?.notifyDataSetChanged()
                val selectList = moveToAdapter?.selectModelList
                if (selectList == null || selectList.isEmpty()) {
                    findViewById<TextView>(R.id.textConfirm).isEnabled = false
                } else {
                    sendClickStatistics(arrayOf(actionType, "select_folder"))
                    findViewById<TextView>(R.id.textConfirm).isEnabled = true
                }
            },
            clickItemAddListener = {
                dismiss()
                showCreateFolder(context, currentFileDir)
                sendClickStatistics(arrayOf(actionType, "new_folder"))
            })

        findViewById<TextView>(R.id.textCancel).setOnClickListener {
            dismiss()
            sendClickStatistics(arrayOf(actionType, "cancel"))
        }
        findViewById<TextView>(R.id.textConfirm).apply {
            setTextColor(ContextCompat.getColor(context, R.color.text_color))
        }
        // Stays disabled until updateList or an item click yields a selection.
        findViewById<TextView>(R.id.textConfirm).isEnabled = false
        findViewById<TextView>(R.id.textConfirm).setOnClickListener {
            // The dialog closes first; an empty selection only shows a toast and starts nothing.
            dismiss()
            val selectList = moveToAdapter?.selectModelList
            if (selectList == null || selectList.isEmpty()) {
                ToastUtils.showToastSafely(context.resources.getString(R.string.select_album))
            } else {
                showCommonProgressDialog()
                startIntentService(context, fileHideInfoList)
                sendClickStatistics(arrayOf(actionType, "confirm"))
            }
        }
        findViewById<MaxHeightRecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = moveToAdapter
        }

        updateList(context, actionType, moveToAdapter, currentFileDir)
    }

    private fun startIntentService(context: Context, fileHideInfoList: MutableList<HideFile>) {

        // Uses the first selected folder's path, or "" when nothing is selected; the same value
        // goes into statistics, the toast and the service.
        val movePath = moveToAdapter?.selectModelList?.get(0)?.folder?.path ?: ""
        // Declared before assignment so the object can unregister itself once the move completes.
        var listener: ListenerManager.IntentServiceListener? = null
        listener = object : ListenerManager.IntentServiceListener {
            override fun onTag(tag: String) {
                // Other tags are ignored, and onProgress does nothing, so only completion is
                // handled.
                if (tag == "moveFileDirTag") {
                    StatisticsManager.getInstance().sendWithExpands(
                        "space_tools",
                        "move_suc",
                        arrayOf(actionType, movePath),
                        false
                    )
                    StatisticsManager.getInstance().sendWithExpands(
                        "space_tools",
                        "move_suc_num",
                        arrayOf(actionType, fileHideInfoList.size.toString()),
                        false
                    )
                    val locale = Locale.getDefault()
                    val language = locale.language
                    // Arabic text is assembled by hand: "@" takes the count, "#" the type word and
                    // "$" the target. For example, 3 photos to "Trips" give "3", the plural photos
                    // string and "Trips". Other languages use getMoveInfo's format arguments.
                    if (language.trim() == "ar") {
                        var str =
                            context.getString(R.string.items_have_been_moved_to).replace("@",
                                fileHideInfoList.size.toString())
                        str = when (actionType) {
                            "audio" -> str.replace("#",
                                context.getString(
                                    if (fileHideInfoList.size > 1) R.string.audios else R.string.audio))
                            "photo" -> str.replace("#",
                                context.getString(
                                    if (fileHideInfoList.size > 1) R.string.photos else R.string.photo))
                            "video" -> str.replace("#",
                                context.getString(
                                    if (fileHideInfoList.size > 1) R.string.videos else R.string.video))
                            "doc" -> str.replace("#",
                                context.getString(
                                    if (fileHideInfoList.size > 1) R.string.docs else R.string.doc))
                            else -> str.replace("#", "")
                        }
                        // "\$" is a literal dollar sign in the Kotlin string.
                        str = str.replace("\$", movePath)
                        ToastUtils.showToastSafely(str)
                    } else {
                        ToastUtils.showToastSafely(
                            getMoveInfo(context,
                                R.string.items_have_been_moved_to,
                                fileHideInfoList,
                                movePath))
                    }

                    AlbumDataHolder.clearData()
                    // listener is non-null here; unregistering, closing the progress dialog and
                    // the callback run together inside let.
                    listener?.let {
                        ListenerManager.unRegisterListener(it)
                        dismissCommonProgressDialog()
                        clickItemListener()
                    }
                }
            }

            override fun onProgress(tag: String, prePos: Int, moveSize: Int) {

            }
        }
        // Registration comes before the service starts, so the listener is already in place when
        // the service reports its tag.
        ListenerManager.registerListener(listener)
        OperationIntentService.start(context, actionType, movePath, fileHideInfoList)
    }

    private fun sendClickStatistics(exs: Array<String>) {
        // One value goes through sendWithExtra and several through sendWithExpands; an empty array
        // sends nothing. Every caller here passes two values.
        if (exs.size == 1) {
            StatisticsManager.getInstance().sendWithExtra("space_tools",
                "move_window_click",
                exs[0],
                false)
        } else if (exs.size > 1) {
            StatisticsManager.getInstance().sendWithExpands("space_tools",
                "move_window_click",
                exs,
                false)
        }
    }

    private fun getMoveInfo(
        context: Context,
        stringResId: Int,
        list: MutableList<HideFile>,
        targetFolderName: String = ""
    ): String {
        // The arguments are count, type word and target name (default ""). The plural word applies
        // when size > 1, so 0 also gets the plural. An unknown actionType returns "". For example,
        // 2 videos to "Trips" call getString(resId, 2, videos, "Trips").
        return when (actionType) {
            "audio" -> context.resources.getString(stringResId,
                list.size,
                context.getString(if (list.size > 1) R.string.audios else R.string.audio),
                targetFolderName)
            "photo" -> context.resources.getString(stringResId,
                list.size,
                context.getString(if (list.size > 1) R.string.photos else R.string.photo),
                targetFolderName)
            "video" -> context.resources.getString(stringResId,
                list.size,
                context.getString(if (list.size > 1) R.string.videos else R.string.video),
                targetFolderName)
            "doc" -> context.resources.getString(stringResId,
                list.size,
                context.getString(if (list.size > 1) R.string.docs else R.string.doc),
                targetFolderName)
            else -> ""
        }
    }

    private fun showCreateFolder(context: Context, currentDir: String) {
        // Photo and video actions say "album", the others "folder". The negative button closes
        // only the create dialog and does not reopen this one.
        mHiderFolderDialog = HiderAddFolderDialog.Builder(context)
            .setActionType(actionType)
            .setTitle(
                context.getString(
                    if (HidePathManager.isPhotoOrVideoType(actionType)) R.string.popup_add_new
                    else R.string.popup_add_new_folder
                )
            )
            .setTipMsg(
                context.getString(
                    if (HidePathManager.isPhotoOrVideoType(actionType)) R.string.new_album_info
                    else R.string.new_folder_info
                )
            )
            .setNegativeListener { _, _ -> mHiderFolderDialog?.dismiss() }
            .OnFolderOperateListener(
                object : HiderAddFolderDialog.FolderOperateListener {
                    // Storing the name first lets the reloaded list select the new folder before
                    // this dialog is shown again.
                    override fun OnFolderOperateSuccess(folderName: String) {
                        preSelectDir = folderName
                        mHiderFolderDialog?.dismiss()
                        updateList(context, actionType, moveToAdapter, currentDir)
                        show()
                    }
                }
            )
            .build()
        // Non-null here because the builder result was just assigned.
        safetyShowDialog(mHiderFolderDialog!!)
    }

    private fun updateList(
        context: Context,
        actionType: String,
        adapter: MoveToAdapter?,
        currentFileDir: String
    ) {
        // Selects which folder list AppGlobals supplies for this action.
        val fileType = HidePathManager.actionTypeToFileType(actionType)
        // Requires the context to be a ComponentActivity, or the cast throws. Each call replaces
        // the previous observer, tied to that activity's lifecycle.
        folderObserver?.let { folderData?.removeObserver(it) }
        folderOwner = context as ComponentActivity
        folderObserver =
                object : Observer<List<Folder>> {
                    override fun onChanged(t: List<Folder>?) {
                        // A null list is ignored and leaves the adapter unchanged.
                        t?.run {
                            //过滤返回的folder列表
                            val allFolderList = ArrayList<Folder>()
                            map {
                                // Leaves out the entry equal to currentFileDir and any path listed
                                // in HidePathManager.fixedFolderNames.
                                if (it.path != currentFileDir && !HidePathManager.fixedFolderNames.contains(it.path)) {
                                    allFolderList.add(it)
                                }
                            }

                            // The add-folder entry always comes first, so the list is never empty
                            // even when no folders pass the filter.
                            val list = ArrayList<ItemMarker>()

                            if (HidePathManager.isPhotoOrVideoType(actionType)) {
                                //相册
                                list.add(AddFolderModel(context.getString(R.string.new_album)))
                            } else {
                                list.add(AddFolderModel(context.getString(R.string.new_folder)))
                            }

                            //将folder列表转为model 列表
                            val moveModelList =
                                allFolderList.map { folder ->
                                    MoveFileModel(folder = folder).apply {
                                        // 创建文件夹后自动选中当前创建的文件夹
                                        if (folder.path == preSelectDir) {
                                            // Clearing before adding keeps the selection to one
                                            // folder, the newly created one.
                                            adapter?.selectModelList?.clear()
                                            adapter?.selectModelList?.add(this)
                                        }
                                    }
                                }

                            list.addAll(moveModelList)
                            //如果没有预选的文件夹，则默认选中列表中最后一个
                            if (preSelectDir.isEmpty()) {
                                (list.last() as? MoveFileModel)?.let {
                                    // With no folders left, last() is the add entry, the safe cast
                                    // gives null and the selection is unchanged. A non-empty
                                    // preSelectDir that matches no folder also keeps the previous
                                    // selection.
                                    adapter?.selectModelList?.clear()
                                    adapter?.selectModelList?.add(it)
                                }
                            }

                            adapter?.setItems(list)
                            // Runs after setItems so the confirm button matches the selection made
                            // while building the list.
                            updateConfirm()
                        }
                    }
                }
        // Attaching with the activity as owner delivers the current folder list once the activity
        // is started, which fills the adapter.
        folderData = AppGlobals.getFolderList(fileType)
        folderData?.observe(context, folderObserver!!)
        // Sets the button from whatever selection exists before any folder data arrives.
        updateConfirm()
    }

    companion object {
        const val TAG = "MoveFileDialog"
    }
}
