/*
 * Wires the four buttons of a bottom bar to actions on the selected hidden files: share, unhide,
 * move and delete. The bar is shared by the preview screen and the list screen. Each listener
 * keeps a reference to the same mutable selection list and reads it at click time, so changes the
 * caller makes after setup are seen. Share copies the file on a background thread into the nomedia
 * directory and hands the copy to ShareHelper back on the UI thread. The other three actions open
 * dialogs whose callbacks report back through BaseUiView.updateUi with one of the tag constants
 * below. Analytics events accompany every action.
 */
package com.talrobex.hidemaster.ui.activity.operation

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.talrobex.framework.utils.FileUtils
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.media.isImage
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialogManager
import com.talrobex.hidemaster.ui.activity.operation.dialog.DeleteRecycleFileDialog
import com.talrobex.hidemaster.ui.activity.operation.dialog.MoveFileDialog
import com.talrobex.hidemaster.ui.activity.operation.dialog.SpaceHideFileResultDialog
import com.talrobex.hidemaster.ui.activity.operation.dialog.UnHideFileDialog
import com.talrobex.hidemaster.ui.dialog.CommonProgressDialog
import com.talrobex.hidemaster.util.ClickDebouncer
import com.talrobex.hidemaster.util.ShareHelper
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.util.storage.StorageUtils
import com.talrobex.hidemaster.work.data.LocalSettings
import java.io.File

/**
 * 该类用于 预览页面 和 列表页面 show 底部布局
 */
object BottomUIPresenter {
    const val TAG = "BottomUIPresenter"

    /**
     * Passed to BaseUiView.updateUi so the screen can tell which action just finished and refresh
     * accordingly.
     */
    const val UN_HIDE_FILE_TAG = "unHideFileTag"
    const val MOVE_FILE_DIR_TAG = "moveFileDirTag"
    const val DELETE_FILE_TAG = "deleteFileTag"
    const val SHARE_TAG = "share_tag"

    /**
     * 展示底部bottom
     * @param actionType 当前页面操作的类型
     * @param view  ui回调接口
     * @param layoutBottom 底部view
     * @param selectItemInoList 展示选择或者展示当前的item
     */
    fun initBottomView(
        context: Context?,
        actionType: String,
        view: BaseUiView,
        layoutBottom: View,
        selectItemInoList: MutableList<HideFile>
    ) {
        // Without a context no listener is attached, and the buttons keep whatever handlers they
        // had before.
        if (context == null) {
            return
        }

        // Created once and reused by every share click. It is dismissed on each exit of the share
        // flow: when the space-shortage dialog closes, when nothing was copied, or after copying
        // succeeds.
        val dialog = CommonProgressDialog(context, false)

        // Only the preview screen sends the per-button preview click events, and only the list
        // screen is told about a share via SHARE_TAG.
        val fromPreview = view is PreviewActivity
        var clickStat: String? = null
        // An empty selection at setup returns before any listener is attached.
        if (selectItemInoList.isEmpty()) {
            return
        }
        // The preview label depends on the first file only, so an image first gives
        // "photo_preview_click" and anything else gives "video_preview_click".
        val firstFile = selectItemInoList[0]
        if (fromPreview) {
            clickStat = if (firstFile.isImage) "photo_preview_click" else "video_preview_click"
        }

        // 分享
        layoutBottom.findViewById<LinearLayout>(R.id.imageLeft).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickDebouncer.isRapidClick()) return
                    // The list is checked again here because it is mutable and may have been
                    // emptied after setup.
                    if (checkDataNotNull(selectItemInoList, layoutBottom)) return
                    //只支持分享单个文件
                    if (selectItemInoList.size > 1) {
                        ToastUtils.showToastSafely(context.resources.getString(R.string.only_single_file_can_be_shared))
                        return
                    }

                    BaseCommonDialogManager.safetyShowDialog(context, dialog)
                    if (fromPreview) run {
                        StatisticsManager.getInstance()
                            .sendWithExtra("space_tools", clickStat, "share", false)
                    }
                    // The directory must exist before its free space is queried, since the
                    // available space is read from that path.
                    if (!File(HidePathManager.getNomediaDir()).exists()) {
                        File(HidePathManager.getNomediaDir()).mkdirs()
                    }
                    // Only the first file's length is compared, which matches the single-file rule
                    // above. For example, a 500 MB file with 200 MB free takes the shortage
                    // branch, and diff is built from the 300 MB difference.
                    val freeSize = StorageUtils.getAvailableSpace(HidePathManager.getNomediaDir())
                    val errorCovertSizes = File(selectItemInoList.first().path).length()
                    val size = HidePathManager.formatSize(errorCovertSizes - freeSize)
                    // A null result from formatSize becomes the text "0".
                    val diff = (size ?: 0).toString()
                    // 剩余空间不足
                    if (errorCovertSizes > freeSize) {
                        // The progress dialog stays up until this dialog's callback dismisses it.
                        SpaceHideFileResultDialog(
                            context,
                            HidePathManager.formatSize(freeSize),
                            actionType,
                            diff,
                            true
                        ) {
                            BaseCommonDialogManager.safetyDismissDialog(context, dialog)
                        }.show()
                        return
                    }

                    // Copying runs off the UI thread, and every UI change is posted back with
                    // runOnUiThread.
                    ThreadUtils.runInBackground(object : Runnable {
                        override fun run() {
                            val moveFileList = ArrayList<File>()
                            for (hideFile in selectItemInoList) {
                                // An empty stored name falls back to the file name taken from the
                                // stored path.
                                val fileName = hideFile.name.ifEmpty { File(hideFile.path).getName() }
                                // A copy that returns null is skipped, and sharing goes ahead with
                                // whatever was copied.
                                val copyFile = FileUtils.copyFileTo(hideFile.path, HidePathManager.getNomediaDir(), fileName, "")
                                if (copyFile != null) {
                                    moveFileList.add(copyFile)
                                }
                            }
                            // If nothing was copied, only the progress dialog is closed: no toast
                            // is shown and nothing is shared.
                            if (moveFileList.isEmpty()) {
                                ThreadUtils.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        BaseCommonDialogManager.safetyDismissDialog(context, dialog)
                                    }
                                })
                                return
                            }

                            ThreadUtils.runOnUiThread(object : Runnable {
                                override fun run() {
                                    dialog.dismiss()
                                    StatisticsManager.getInstance()
                                        .sendWithExtra("space_tools", "share_window_show", actionType, false)
                                    // The list screen is notified before the share sheet opens;
                                    // the preview screen is not.
                                    if (!fromPreview) {
                                        view.updateUi(SHARE_TAG)
                                    }
                                    ShareHelper.shareFiles(context, actionType, moveFileList, context.resources.getString(R.string.share))
                                }
                            })
                        }
                    })
                }
            })

        // 取消隐藏
        layoutBottom.findViewById<LinearLayout>(R.id.imageRight).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickDebouncer.isRapidClick()) return
                    if (fromPreview) {
                        StatisticsManager.getInstance().sendWithExtra(
                            "space_tools", clickStat, "unhide", false
                        )
                    }
                    // In this handler and the move and delete handlers, the preview click event is
                    // sent before the emptiness check, so it is recorded even when the click does
                    // nothing.
                    if (checkDataNotNull(selectItemInoList, layoutBottom)) return

                    // The first callback refreshes the screen with UN_HIDE_FILE_TAG, and the
                    // second forwards to the screen's confirmClick.
                    val unHideFileDialog: Dialog = UnHideFileDialog(
                        layoutBottom.context,
                        actionType,
                        false,
                        selectItemInoList,
                        {
                            view.updateUi(UN_HIDE_FILE_TAG)
                        },
                        {
                            view.confirmClick()
                        })
                    StatisticsManager.getInstance().sendWithExtra("space_tools", "unhide_window_show", actionType, false)
                    unHideFileDialog.show()
                }
            })

        // 移动
        layoutBottom.findViewById<LinearLayout>(R.id.imageCollect)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickDebouncer.isRapidClick()) return
                    if (fromPreview) {
                        StatisticsManager.getInstance().sendWithExtra(
                            "space_tools", clickStat, "move", false
                        )
                    }
                    if (checkDataNotNull(selectItemInoList, layoutBottom)) return

                    StatisticsManager.getInstance().sendWithExtra("space_tools", "move_window_show", actionType, false)
                    // When the move completes, the callback refreshes the screen with
                    // MOVE_FILE_DIR_TAG.
                    val moveFileDialog: Dialog = MoveFileDialog(
                        layoutBottom.context,
                        actionType,
                        selectItemInoList
                    ) {
                        view.updateUi(MOVE_FILE_DIR_TAG)
                    }
                    moveFileDialog.show()
                }
            })

        // 删除
        layoutBottom.findViewById<LinearLayout>(R.id.imageHome)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickDebouncer.isRapidClick()) return
                    if (fromPreview) {
                        StatisticsManager.getInstance().sendWithExtra(
                            "space_tools", clickStat, "delete", false
                        )
                    }
                    if (checkDataNotNull(selectItemInoList, layoutBottom)) return

                    // The size picks the plural form and is also the number substituted into it.
                    // For example, three files select the plural form with 3 inserted.
                    val message = context.resources.getQuantityString(
                        R.plurals.items_will_be_moved_to_recycle_bin,
                        selectItemInoList.size,
                        selectItemInoList.size
                    )

                    val deleteConfirmDialog: Dialog = DeleteRecycleFileDialog(
                        layoutBottom.context,
                        actionType,
                        message,
                        selectItemInoList
                    ) { _: Boolean, count: Int, success: Boolean ->
                        if (success) {
                            if (count < 0) {
                                ToastUtils.showToastSafely(context.getString(R.string.message_delete_error))
                            } else {
                                LocalSettings.setRecyclerCountOffset(LocalSettings.getRecyclerCountOffset() + count)
                            }
                            view.updateUi(DELETE_FILE_TAG)
                        }
                    }
                    // The event carries the action type and the number of selected files.
                    StatisticsManager.getInstance().sendWithExpands(
                        "space_tools", "delete_window_show", arrayOf<String>(
                            actionType, selectItemInoList.size.toString()
                        ), false
                    )
                    deleteConfirmDialog.show()
                }
            })
    }


    /**
     * Returns true when the list is empty, telling the caller to stop. The result depends only on
     * the list, not on the view.
     */
    private fun checkDataNotNull(
        fileHideInfoList: List<HideFile>,
        layoutBottom: View
    ): Boolean {
        if (fileHideInfoList.isEmpty()) {
            return true
        }
        return false
    }
}
