package com.talrobex.hidemaster.view

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.baseadapter.BaseDataView

/** A list item that holds the inflated item layout and remembers the child views looked up. */
open class ItemLayout(context: Context) : FrameLayout(context), BaseDataView {
    private val cache = SparseArray<View?>()

    override fun getView(): View = this

    fun findCachedView(id: Int): View = cache.get(id) ?: findViewById<View>(id).also { cache.put(id, it) }

    companion object {
        internal fun <T : ItemLayout> make(parent: ViewGroup, layout: Int, create: (Context) -> T): T =
            create(parent.context).also {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                LayoutInflater.from(parent.context).inflate(layout, it, true)
            }
    }
}

/** A photo/video cell of the hidden-file and import grids. */
class GalviLinView(context: Context) : ItemLayout(context) {
    companion object { @JvmStatic fun inflate(parent: ViewGroup) = make(parent, R.layout.item_operation_image, ::GalviLinView) }
}

/** An album to move to. */
class MoveFileView(context: Context) : ItemLayout(context) {
    companion object { @JvmStatic fun inflate(parent: ViewGroup) = make(parent, R.layout.item_move_file, ::MoveFileView) }
}

/** The "new album" row of the album chooser. */
class AddFileView(context: Context) : ItemLayout(context) {
    companion object { @JvmStatic fun inflate(parent: ViewGroup) = make(parent, R.layout.item_add_file, ::AddFileView) }
}

/** The "new album" row of the move dialog. */
class AddFileForMoveView(context: Context) : ItemLayout(context) {
    companion object { @JvmStatic fun inflate(parent: ViewGroup) = make(parent, R.layout.item_add_file_for_move, ::AddFileForMoveView) }
}

/** A document/audio row of the hidden-file lists. */
class FileDirInfoView(context: Context) : ItemLayout(context) {
    companion object { @JvmStatic fun inflate(parent: ViewGroup) = make(parent, R.layout.item_file_info, ::FileDirInfoView) }
}

/** The empty row at the end of a list. */
class FileEmptyView(context: Context) : ItemLayout(context) {
    companion object { @JvmStatic fun inflate(parent: ViewGroup) = make(parent, R.layout.item_file_empty, ::FileEmptyView) }
}

/** A file of the storage browser. */
class FileExplorerView(context: Context) : ItemLayout(context) {
    companion object { @JvmStatic fun inflate(parent: ViewGroup) = make(parent, R.layout.item_file_explorer, ::FileExplorerView) }
}

/** A directory of the storage browser. */
class FileDirSelectView(context: Context) : ItemLayout(context) {
    companion object { @JvmStatic fun inflate(parent: ViewGroup) = make(parent, R.layout.item_file_select, ::FileDirSelectView) }
}

/** A detail row (title and value) of a file. */
class FileDetailInfoView(context: Context) : ItemLayout(context) {
    companion object { @JvmStatic fun inflate(parent: ViewGroup) = make(parent, R.layout.item_file_detail_info, ::FileDetailInfoView) }
}
