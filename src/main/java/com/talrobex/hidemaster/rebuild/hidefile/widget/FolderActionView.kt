/*
 * A bottom action bar with rename and delete buttons for folders: clicks are forwarded to a
 * FolderActionCallback given through setClickListener, and the same view builds the rename and
 * delete-confirmation dialogs and reports their outcomes back through that callback. Each dialog
 * is kept in a field so that a second request while one is showing is ignored. Deleting observes
 * the recycle-bin move with the view's context as lifecycle owner, so the hosting context must be
 * a LifecycleOwner.
 */
package com.talrobex.hidemaster.rebuild.hidefile.widget

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.talrobex.framework.utils.ContextHolder
import com.talrobex.hide.AppGlobals
import com.talrobex.hidemaster.R
import app.ui.binding.FolderBottomActionBinding
import com.talrobex.hidemaster.hider.dialog.HiderAddFolderDialog
import com.talrobex.hidemaster.rebuild.common.ConfirmDialog
import com.talrobex.hidemaster.rebuild.hidefile.bean.FolderBean
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.work.data.LocalSettings

class FolderActionView : ConstraintLayout, View.OnClickListener {
    /**
     * Inflated with this view as parent, so the layout's buttons exist before the init block below
     * registers their click handler.
     */
    val binding: FolderBottomActionBinding =
        FolderBottomActionBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.tvRename.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
    }

    /**
     * Null until setClickListener is called; clicks and results arriving before that are silently
     * dropped.
     */
    private var actionCallback: FolderActionCallback? = null

    /**
     * Compares against the two bound buttons by equality; any other view is ignored.
     */
    override fun onClick(v: View) {
        if (v == binding.tvDelete) {
            actionCallback?.onDeleteClick(v)
        } else if (v == binding.tvRename) {
            actionCallback?.onRenameClick(v)
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrSets: AttributeSet?) : this(context, attrSets, 0)
    constructor(context: Context, attrSets: AttributeSet?, defStyle: Int) : super(context, attrSets, defStyle)

    fun setClickListener(folderActionCallback: FolderActionCallback) {
        this.actionCallback = folderActionCallback
    }

    /**
     * Every method has an empty default body, so implementers override only the events they care
     * about.
     */
    interface FolderActionCallback {
        fun onRenameClick(view: View) {}
        fun onDeleteClick(view: View) {}
        fun onDeleteResult(isSuccess: Boolean) {}
        fun onRenameResult(isSuccess: Boolean) {}
    }

    var hiderFolderDialog: HiderAddFolderDialog? = null
    var deleteConformDialog: ConfirmDialog? = null

    fun showRenameFolderDialog(bean: FolderBean?, actionType: String) {
        // Stops a second rename dialog from stacking on top of one already visible.
        if (hiderFolderDialog?.isShowing == true)
            return

        val hiderFolderBuilder = HiderAddFolderDialog.Builder(context)
        // Chooses album wording over folder wording for both the title and the input hint.
        val isPhoto = HidePathManager.isVideoOrPhotoAction(actionType)

        val title = if (isPhoto) {
            context?.getString(R.string.rename_album)
        } else {
            context?.getString(R.string.rename_folder)
        }
        val infoBuilder = hiderFolderBuilder.setTitle(title).setFolderPath(bean?.folderPath)
            .setFolderName(bean?.folderName).setActionType(actionType)
        val inputHint = if (HidePathManager.isVideoOrPhotoAction(actionType)) {
            context?.resources?.getString(R.string.new_album_info)
        } else {
            context?.resources?.getString(R.string.new_folder_info)
        }
        val hintBuilder = infoBuilder.setHint(inputHint)

        // The dialog is only built and shown for an existing folder
        bean?.let { folder ->
            hintBuilder.setCreateTime(folder.createTime).setMode(1).setResultCallback { result ->
                if (result) {
                    // Only a successful rename closes the dialog and shows a toast; on failure the
                    // dialog stays open, but the callback below receives the result in both cases.
                    hiderFolderDialog?.dismiss()
                    ToastUtils.showToastSafely(ContextHolder.getContext().resources.getString(R.string.folder_rename_success))
                }
                actionCallback?.onRenameResult(result)
            }.setCancelListener(DialogInterface.OnClickListener { _, _ ->
                hiderFolderDialog?.dismiss()
            }).setOnFolderOperateListener(object : HiderAddFolderDialog.OnFolderOperateListener {
                override fun OnFolderOperateSuccess(s: String?) {}
            }).build().also { hiderFolderDialog = it }?.show()
        }
    }

    fun showDeleteFolderDialog(model: List<FolderBean>, actionType: String) {
        if (deleteConformDialog?.isShowing == true) {
            return
        }
        // Total file count over all selected folders, e.g. folders holding 3 and 5 files give 8;
        // computed once before the dialog opens and reused for the prompt, the success toast,
        // statistics and the recycle-bin offset.
        var allCount = 0
        for (bean in model) {
            allCount += AppGlobals.AppContextHolder.getFolderFileCount(
                HidePathManager.actionTypeToFileType(actionType),
                bean.folderName
            )
        }
        val inflate =
            ConfirmDialog(context).withCancelAction { it.dismiss() }
            .withConfirmAction { dialog, _ ->
                val paths = ArrayList<String>()
                for (bean in model) {
                    paths.add(bean.folderPath)
                }
                // If context is not a LifecycleOwner this cast throws; the observer stays
                // registered for that owner's lifecycle.
                AppGlobals.AppContextHolder.moveFoldersToRecycleBin(paths, HidePathManager.actionTypeToFileType(actionType)).observe(context as LifecycleOwner) { b ->
                    actionCallback?.onDeleteResult(b)
                    dialog.dismiss()
                    // b is nullable, so null counts as failure; the dialog has already been
                    // dismissed and the callback told either way.
                    if (b != true) return@observe
                    ToastUtils.showToastSafely(
                        context.resources.getQuantityString(
                            R.plurals.items_have_been_moved_to_recycle_bin,
                            allCount,
                            allCount
                        )
                    )
                    StatisticsManager.getInstance().send(
                        "space",
                        "folders_delete_suc",
                        arrayOf(actionType, allCount.toString()),
                        false
                    )
                    // Adds the moved file count to the stored recycle-bin offset, e.g. an offset
                    // of 2 plus 8 moved files becomes 10.
                    LocalSettings.setRecyclerCountOffset(LocalSettings.getRecyclerCountOffset() + allCount)
                }
            }
        val s = context.resources.getQuantityString(
            R.plurals.items_will_be_moved_to_recycle_bin,
            allCount,
            allCount
        )
        deleteConformDialog = inflate.withConfirmInfo(String.format(s))
        deleteConformDialog?.show()
    }

     /**
      * Changes only the enabled state; the click listener remains attached.
      */
     fun enableDelete(enable: Boolean) {
         binding.tvDelete.isEnabled = enable
    }

     fun enableRename(enable: Boolean) {
         binding.tvRename.isEnabled = enable
    }

}
