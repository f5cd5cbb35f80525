/*
 * Wires MoveFileModel rows the same way FolderOperationAdapter does, but shows AddFolderModel rows
 * with AddFileForMoveView and drives them with AddFolderForMovePresenter. Constructor values are
 * only stored and forwarded: isSelectDir, selectModelList and clickItemMoveListener go to each
 * move-row presenter, and actionType and clickItemAddListener go to each add-row presenter.
 */
package com.talrobex.hidemaster.ui.filedir

import android.view.ViewGroup
import com.talrobex.hidemaster.baseadapter.BaseDataModel
import com.talrobex.hidemaster.baseadapter.BaseRecycleAdapter
import app.hide.adapter.ItemPresenter
import com.talrobex.hide.file.Folder
import com.talrobex.hidemaster.model.AddFolderModel
import com.talrobex.hidemaster.model.MoveFileModel
import com.talrobex.hidemaster.presenter.AddFolderForMovePresenter
import com.talrobex.hidemaster.presenter.MoveFilePresenter
import com.talrobex.hidemaster.view.AddFileForMoveView
import com.talrobex.hidemaster.view.MoveFileView

class MoveToAdapter(
    private val isSelectDir: Boolean = false, val actionType: String, private val clickItemMoveListener: (folder: Folder) -> Unit,
    private val clickItemAddListener: () -> Unit,
) : BaseRecycleAdapter<BaseDataModel>() {
    /**
     * One list instance is passed to every MoveFilePresenter this adapter builds, so all move rows
     * read and change the same selection; it is separate from the list held by any
     * FolderOperationAdapter.
     */
    val selectModelList = mutableListOf<MoveFileModel>() // 被选择的文件集合
    override fun registerMVP() {
        register(MoveFileModel::class.java,
            object : BaseRecycleAdapter.ViewFactory<MoveFileView> {
                override fun createView(parent: ViewGroup): MoveFileView {
                    return MoveFileView.inflate(parent)
                }
            },

            object : BaseRecycleAdapter.PresenterFactory<MoveFileView, MoveFileModel> {
                // Builds a fresh presenter for each view but hands each one the same list, the
                // isSelectDir flag set at construction, and the folder callback.
                override fun create(view: MoveFileView): ItemPresenter<MoveFileView, MoveFileModel>? {
                    return MoveFilePresenter(
                        view, isSelectDir, selectModelList, clickItemMoveListener
                    )
                }
            }
        )
        // The add row here uses the move-specific view and presenter types, so changes to
        // AddFileView or AddFilePresenter do not reach this adapter's add row.
        register(AddFolderModel::class.java,
            object : BaseRecycleAdapter.ViewFactory<AddFileForMoveView> {
                override fun createView(parent: ViewGroup): AddFileForMoveView {
                    return AddFileForMoveView.inflate(parent)
                }
            },
            object : BaseRecycleAdapter.PresenterFactory<AddFileForMoveView, AddFolderModel> {
                // The add callback takes no arguments, so this presenter has no folder to pass
                // back through it; actionType is passed through unchanged.
                override fun create(view: AddFileForMoveView): ItemPresenter<AddFileForMoveView, AddFolderModel>? {
                    return AddFolderForMovePresenter(
                        view,
                        actionType,
                        clickItemAddListener
                    )
                }
            }
        )


    }

}
