/*
 * Runs the album screen. It toggles select-all on an OperationAdapter, shows that state in a menu
 * icon, and loads the files of the chosen album along with the list of non-empty albums. Loading
 * runs on a background thread and posts two results to the view on the main thread: files first,
 * then folders with a summed item count. Call updateSelectAllMenu after updateSelectMode so that
 * the icon shows the toggled flag.
 */
package com.talrobex.hidemaster.work.presenter

import android.content.Context
import android.view.Menu
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.base.BasePresenter
import com.talrobex.hidemaster.ui.filedir.OperationAdapter
import com.talrobex.hidemaster.util.album.AlbumContentLoader
import com.talrobex.hidemaster.util.album.AlbumInfo
import com.talrobex.hidemaster.util.album.AlbumsLoader
import com.talrobex.hidemaster.work.contract.GalviLinContract

class GalviLinPresenter : BasePresenter<GalviLinContract.IView>(), GalviLinContract.IPresenter {
    fun updateSelectMode(adapter: OperationAdapter?) {
        adapter ?: return
        // Both branches start from a cleared selection, so toggling off leaves it empty and
        // toggling on refills it with every item in adapter.data.
        adapter.selectedItems.clear()
        if (adapter.isAllSelect) {
            adapter.notifyDataSetChanged()
            adapter.isAllSelect = false
        } else {
            adapter.selectedItems.addAll(adapter.data)
            adapter.notifyDataSetChanged()
            adapter.isAllSelect = true
        }
    }

    fun updateSelectAllMenu(menu: Menu?, adapter: OperationAdapter?) {
        val menuItem = menu?.findItem(R.id.action_select) ?: return
        // A null adapter counts as not all-selected, which gives an unchecked item and the normal
        // icon.
        menuItem.isChecked = adapter?.isAllSelect == true
        if (adapter?.isAllSelect == true) {
            menuItem.setIcon(R.drawable.icon_select_selected)
        } else {
            menuItem.setIcon(R.drawable.icon_select_normal)
        }
    }

    override fun loadFiles(context: Context, actionType: String, selectAlbum: AlbumInfo?) {
        ThreadUtils.executeOnBackground {
            val files: List<HideFile> = AlbumContentLoader(context).loadAllFiles(actionType, selectAlbum)
            // Files are posted before album scanning begins, so the view can show them while the
            // albums are still being counted.
            ThreadUtils.runOnMainThread { getView()?.onFilesLoaded(files) }
            val albumList: MutableList<AlbumInfo> = AlbumsLoader(context).loadAlbums(actionType).toMutableList()
            val removeList = ArrayList<AlbumInfo>()
            // albums without any content are dropped from the list
            var count = 0L
            albumList.forEach {
                // Each album's content is loaded again here, separately from the earlier
                // loadAllFiles call.
                val albumContent: List<HideFile> = AlbumContentLoader(context).load(it, actionType)
                if (albumContent.isEmpty()) {
                    removeList.add(it)
                } else {
                    // For example, albums of 3, 0 and 5 items keep two albums with counts 3 and 5,
                    // each with its first file's path as cover, and a total of 8.
                    val tempNum = albumContent.size.toLong()
                    it.count = tempNum
                    count += tempNum
                    it.coverPath = albumContent[0].path
                }
                it.files = albumContent.toMutableList()
            }
            albumList.removeAll(removeList)
            // count sums only the albums that were kept, so it can differ from the size of the
            // files list posted earlier.
            ThreadUtils.runOnMainThread { getView()?.onFoldersLoaded(albumList, count) }
        }
    }
}
