/*
 * Adapter presenter for a file-detail row. bind leaves the view untouched, and the optional
 * clickListener is stored but never invoked here.
 */
package com.talrobex.hidemaster.presenter

import com.talrobex.hidemaster.baseadapter.BaseDataPresenter
import com.talrobex.hidemaster.model.FileDirInfoModel
import com.talrobex.hidemaster.view.FileDetailInfoView

class FileDetailInfoPresenter(view: FileDetailInfoView, private val clickListener: ((FileDirInfoModel) -> Unit)? = null) :
    BaseDataPresenter<FileDetailInfoView, FileDirInfoModel>(view) {

    override fun bind(model: FileDirInfoModel) {
    }
}
