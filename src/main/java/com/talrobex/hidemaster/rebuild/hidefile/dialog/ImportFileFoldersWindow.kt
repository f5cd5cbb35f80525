package com.talrobex.hidemaster.rebuild.hidefile.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ImportFileFoldersBinding
import com.talrobex.hidemaster.ui.importfile.ImportFileAdapter
import com.talrobex.hidemaster.util.album.AlbumInfo

/** The drop-down list of gallery albums on the import screen; picking one calls [onSelect]. */
class ImportFileFoldersWindow(context: Context, actionType: String, onSelect: (AlbumInfo) -> Unit) :
    PopupWindow(context) {
    private val binding = ImportFileFoldersBinding.inflate(LayoutInflater.from(context))
    private val adapter = ImportFileAdapter(actionType, onSelect)

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    /** Shows [folders]; the counts changed when [countChanged] (the list is redrawn either way). */
    fun updateList(folders: List<AlbumInfo>, countChanged: Boolean) = adapter.setItems(folders)
}
