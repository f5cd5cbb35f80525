package com.talrobex.hidemaster.model

import com.talrobex.hide.file.Folder
import com.talrobex.hidemaster.baseadapter.BaseDataModel
import com.talrobex.hidemaster.util.storage.LayoutElementParcelable

/** An album to move files to (selection state kept by the adapter). */
data class MoveFileModel(val folder: Folder, val isSelect: Boolean = false) : BaseDataModel()

/** The "new album" row of the album lists; [addFolder] is its label. */
class AddFolderModel(val addFolder: String) : BaseDataModel()

typealias AddFileModel = AddFolderModel

/** A row without data (the empty-list row). */
class SimpleModel : BaseDataModel()

/** A directory of the storage browser. */
class FileDirSelectModel(val file: LayoutElementParcelable, val actionType: String) : BaseDataModel()

/** A file of the storage browser, checked when chosen for import. */
class FileExplorerModel(val file: LayoutElementParcelable?, var isChecked: Boolean = false, val actionType: String = "") : BaseDataModel()

typealias FileActionModel = FileExplorerModel

/** A row of a file's details. */
class FileDirInfoModel(val title: String, val value: String?) : BaseDataModel()
