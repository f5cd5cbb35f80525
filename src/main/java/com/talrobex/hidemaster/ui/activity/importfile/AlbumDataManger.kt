package com.talrobex.hidemaster.ui.activity.importfile

import androidx.appcompat.app.AppCompatActivity
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.model.FileDirSelectModel
import com.talrobex.hidemaster.util.album.AlbumInfo
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * 数据存储持有者
 */
object AlbumDataHolder {
    // 所有的文件
    var listItem = mutableListOf<HideFile>()

    // 显示的相册内容
    var listAlbum = mutableListOf<AlbumInfo>()

    //多选到的文件
    var selectedItems = mutableListOf<HideFile>()

    // 被选中的数据
    var selectedModels = mutableListOf<FileDirSelectModel>()

    // 预览的文件
    var hideFiles = mutableListOf<HideFile>()

    // 需要操作的文件
    var listSelectOp = mutableListOf<HideFile>()

    // 是否正在加载相册
    @Volatile
    var isLoadAlbumIng = false

    /**
     * Clears the selection, preview and operation lists. listItem, listAlbum and
     * selectedItems are kept.
     */
    fun clearData() {
        selectedModels.clear()
        hideFiles.clear()
        listSelectOp.clear()
    }

    /**
     * An empty list leaves selectedModels untouched. Items are appended without removing
     * duplicates.
     */
    fun addAllSelectItems(items: List<FileDirSelectModel>) {
        if (items.isNotEmpty()) {
            selectedModels.addAll(items)
        }
    }

    /**
     * Activities are held weakly, so queued nodes do not keep a finished activity alive.
     */
    var actionQueue = LinkedList<PendingAction>()

    data class PendingAction(
        val actionType: String,
        val activityRef: WeakReference<AppCompatActivity>
    )
}
