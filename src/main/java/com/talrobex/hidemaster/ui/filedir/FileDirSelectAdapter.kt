/*
 * Shows folders and file actions in one RecyclerView, mapping each model class to its own view and
 * presenter. Select-all is read and written against AlbumDataHolder.selectedModels, so the
 * selection state lives outside the adapter. Both click callbacks come from the constructor and
 * may be null.
 */
package com.talrobex.hidemaster.ui.filedir

import com.talrobex.hidemaster.baseadapter.BaseDataModel
import com.talrobex.hidemaster.baseadapter.BaseRecycleAdapter
import app.hide.adapter.ItemPresenter
import com.talrobex.hidemaster.model.FileActionModel
import com.talrobex.hidemaster.model.FileDirSelectModel
import com.talrobex.hidemaster.presenter.FileDirSelectPresenter
import com.talrobex.hidemaster.presenter.FileExplorerPresenter
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder
import com.talrobex.hidemaster.util.storage.LayoutElementParcelable
import com.talrobex.hidemaster.view.FileDirSelectView
import com.talrobex.hidemaster.view.FileExplorerView

class FileDirSelectAdapter(private val clickItemSelectListener: ((model: FileDirSelectModel) -> Unit)? = null, private val clickItemAddListener: ((file: LayoutElementParcelable?) -> Unit)? = null) :
        BaseRecycleAdapter<BaseDataModel>() {
    override fun registerMVP() {
        // Folder rows get a FileDirSelectPresenter holding clickItemSelectListener, which is null
        // if the adapter was built without it.
        register(
                FileDirSelectModel::class.java, ViewFactory<FileDirSelectView> { parent -> FileDirSelectView.inflate(parent) },
                object : PresenterFactory<FileDirSelectView, FileDirSelectModel> {
                    override fun create(view: FileDirSelectView): ItemPresenter<FileDirSelectView, FileDirSelectModel>? {
                        return FileDirSelectPresenter(
                                view, clickItemSelectListener
                        )
                    }
                })

        // FileActionModel rows use clickItemAddListener, whose argument is a nullable
        // LayoutElementParcelable.
        register(
                FileActionModel::class.java, ViewFactory<FileExplorerView> { parent -> FileExplorerView.inflate(parent) },
                object : PresenterFactory<FileExplorerView, FileActionModel> {
                    override fun create(view: FileExplorerView): ItemPresenter<FileExplorerView, FileActionModel>? {
                        return FileExplorerPresenter(
                            view, clickItemAddListener
                        )
                    }
                })
    }

    /**
     * Only enabled FileDirSelectModel entries in data count; other row types and disabled folders
     * are ignored both when reading and when writing.
     */
    var isSelectAll: Boolean
        get() {
            val allEnableModel = data.filterIsInstance<FileDirSelectModel>().filter { !it.file.disabled }
            // With no enabled folder (an empty list or all disabled) this reports false instead of
            // the true that all gives on an empty list.
            return if (allEnableModel.isEmpty()) {
                false
            } else {
                allEnableModel.all { AlbumDataHolder.selectedModels.contains(it) }
            }
        }
        set(value) {
            val allEnableModel = data.filterIsInstance<FileDirSelectModel>().filter { !it.file.disabled }
            if (value) {
                // Adding only missing models keeps each model in selectedModels once; with folders
                // A and B enabled and A already selected, only B is added.
                allEnableModel.forEach { if (!AlbumDataHolder.selectedModels.contains(it)) AlbumDataHolder.selectedModels.add(it)}
            }else {
                // Deselecting removes only this adapter's enabled folders, so selections made
                // elsewhere stay in selectedModels.
                allEnableModel.forEach { if (AlbumDataHolder.selectedModels.contains(it)) AlbumDataHolder.selectedModels.remove(it)}
            }
        }
}
