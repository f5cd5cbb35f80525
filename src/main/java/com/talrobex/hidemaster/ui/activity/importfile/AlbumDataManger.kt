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
object AlbumDataManger {
    // 所有的文件
    var listItem = mutableListOf<HideFile>()

    // 显示的相册内容
    var listAlbum = mutableListOf<AlbumInfo>()

    //多选到的文件
    var listSelectItemInfo = mutableListOf<HideFile>()

    // 被选中的数据
    var listSelectItem = mutableListOf<FileDirSelectModel>()

    // 预览的文件
    var previewData = mutableListOf<HideFile>()

    // 需要操作的文件
    var listSelectOp = mutableListOf<HideFile>()

    // 是否正在加载相册
    @Volatile
    var isLoadAlbumIng = false

    /**
     * Clears the selection, preview and operation lists. listItem, listAlbum and
     * listSelectItemInfo are kept.
     */
    fun clearData() {
        listSelectItem.clear()
        previewData.clear()
        listSelectOp.clear()
    }

    /**
     * An empty list leaves listSelectItem untouched. Items are appended without removing
     * duplicates.
     */
    fun addAllSelectItems(items: List<FileDirSelectModel>) {
        if (items.isNotEmpty()) {
            listSelectItem.addAll(items)
        }
    }

    /**
     * Activities are held weakly, so queued nodes do not keep a finished activity alive.
     */
    var linkedList = LinkedList<ModelNode>()

    data class ModelNode(
        val actionType: String,
        val activity: WeakReference<AppCompatActivity>
    )
}
