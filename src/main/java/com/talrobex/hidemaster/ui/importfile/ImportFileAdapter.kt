/*
 * Shows AlbumInfo folders in a RecyclerView by registering one view and presenter pair, so every
 * row gets an ImportFileView and an ImportFilePresenter.
 */
package com.talrobex.hidemaster.ui.importfile

import com.talrobex.hidemaster.adaptermvp.importfile.ImportFilePresenter
import com.talrobex.hidemaster.adaptermvp.importfile.ImportFileView
import com.talrobex.hidemaster.baseadapter.BaseDataModel
import com.talrobex.hidemaster.baseadapter.BaseRecycleAdapter
import app.hide.adapter.ItemPresenter
import com.talrobex.hidemaster.util.album.AlbumInfo

class ImportFileAdapter(private val actionType: String, val onFolderSelect: (AlbumInfo) -> Unit, val currentSelectDirName: String? = null) :
        BaseRecycleAdapter<BaseDataModel>() {
    override fun registerMVP() {
        register(
            AlbumInfo::class.java, ViewFactory<ImportFileView> { parent -> ImportFileView.inflate(parent) },
            object : PresenterFactory<ImportFileView, AlbumInfo> {
                override fun create(view: ImportFileView): ItemPresenter<ImportFileView, AlbumInfo>? {
                    // Every presenter gets the same actionType, the same currentSelectDirName
                    // (null when not given) and the same onFolderSelect callback.
                    return ImportFilePresenter(view, actionType, currentSelectDirName, onFolderSelect)
                }
            })
    }
}
