/*
 * Maps two row model types in one list to their own view and presenter: MoveFileModel rows go to
 * MoveFileView with MoveFilePresenter, and AddFolderModel rows go to AddFileView with
 * AddFilePresenter. The constructor values are only stored and forwarded. isSelectDir,
 * selectModelList and clickItemMoveListener go to each move-row presenter, while actionType and
 * clickItemAddListener go to each add-row presenter.
 */
package com.talrobex.hidemaster.ui.filedir

import android.view.ViewGroup
import com.talrobex.hidemaster.baseadapter.BaseDataModel
import com.talrobex.hidemaster.baseadapter.BaseRecycleAdapter
import app.hide.adapter.ItemPresenter
import com.talrobex.hide.file.Folder
import com.talrobex.hidemaster.model.AddFolderModel
import com.talrobex.hidemaster.model.MoveFileModel
import com.talrobex.hidemaster.presenter.AddFilePresenter
import com.talrobex.hidemaster.presenter.MoveFilePresenter
import com.talrobex.hidemaster.view.AddFileView
import com.talrobex.hidemaster.view.MoveFileView

/**
 * isSelectDir defaults to false, so callers that omit it pass false to every MoveFilePresenter;
 * actionType is public, so code holding the adapter can read it.
 */
class FolderOperationAdapter(
    private val isSelectDir: Boolean = false,
    val actionType: String, private val clickItemMoveListener: (folder: Folder) -> Unit,
    private val clickItemAddListener: () -> Unit,
) : BaseRecycleAdapter<BaseDataModel>() {
    /**
     * This one list instance is handed to every MoveFilePresenter created below, so a selection
     * made in any row is seen by all rows and by code reading it here.
     */
    val selectModelList = mutableListOf<MoveFileModel>() // 被选择的文件集合
    /**
     * Each register call ties a model class to two things: a view factory that inflates the row
     * from its parent, and a presenter factory that wraps that view.
     */
    override fun registerMVP() {
        register(MoveFileModel::class.java,
            object : BaseRecycleAdapter.ViewFactory<MoveFileView> {
                override fun createView(parent: ViewGroup): MoveFileView {
                    return MoveFileView.inflate(parent)
                }
            },
            object : BaseRecycleAdapter.PresenterFactory<MoveFileView, MoveFileModel> {
                // Returns a non-null presenter even though the declared type allows null, and
                // builds a new one for each view it is given.
                override fun create(view: MoveFileView): ItemPresenter<MoveFileView, MoveFileModel>? {
                    return MoveFilePresenter(
                        view, isSelectDir, selectModelList, clickItemMoveListener
                    )
                }
            }
        )
        register(AddFolderModel::class.java,
            object : BaseRecycleAdapter.ViewFactory<AddFileView> {
                override fun createView(parent: ViewGroup): AddFileView {
                    return AddFileView.inflate(parent)
                }
            },
            object : BaseRecycleAdapter.PresenterFactory<AddFileView, AddFolderModel> {
                // Unlike the move rows, add rows receive no selection list; they only get
                // actionType and the add callback, which takes no arguments.
                override fun create(view: AddFileView): ItemPresenter<AddFileView, AddFolderModel>? {
                    return AddFilePresenter(
                        view,
                        actionType,
                        clickItemAddListener
                    )
                }
            }
        )
    }

}
