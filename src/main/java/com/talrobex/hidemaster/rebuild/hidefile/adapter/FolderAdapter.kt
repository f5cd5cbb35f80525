/*
 * A RecyclerView adapter that lists folders with cover thumbnails and has a multi-select mode
 * entered by long press. Selection lives in selectFolders and is matched by folder name, and every
 * change publishes the new count to the view model's selectCount. All binding happens in the
 * payload overload of onBindViewHolder. A payload of DEFAULT_FLAG refreshes only the checkbox,
 * while a full bind also sets the click listeners, title and thumbnail. A click in select mode
 * toggles the folder, and outside it logs an event and opens GalviLinHideActivity for that folder.
 */
package com.talrobex.hidemaster.rebuild.hidefile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hide.AppGlobals
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.presenter.GlideRoundTransform
import com.talrobex.hidemaster.rebuild.hidefile.bean.FolderBean
import com.talrobex.hidemaster.rebuild.hidefile.viewmodel.HideFileViewModel
import com.talrobex.hidemaster.ui.activity.operation.GalviLinHideActivity
import com.talrobex.hidemaster.util.ClickGuard
import com.talrobex.hidemaster.util.FolderThumbCache
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.signature.StringSignature
import java.io.File

/**
 * actionType is turned into a file type for the cover and count lookups, and when
 * hideFileViewModel is null the selection count is simply not published.
 */
class FolderAdapter(
    val context: Context, val actionType: String, private val hideFileViewModel: HideFileViewModel?
) : RecyclerView.Adapter<FolderAdapter.FolderHolder>() {
    companion object {
        const val DEFAULT_FLAG = 0
        val sharedList = ArrayList<Any>()
    }

    /**
     * The rows on display, replaced as a whole by setData.
     */
    val folders = mutableListOf<FolderBean>()
    val selectFolders: MutableList<FolderBean> by lazy {
        mutableListOf<FolderBean>()
    }
    var onItemLongClick: ((FolderBean, Int) -> Unit)? = null
    var isSelectMode = false
        set(value) {
            if (field) {
                selectFolders.clear()
                notifyDataSetChanged()
            }
            field = value
        }

    override fun getItemCount(): Int {
        return folders.size
    }

    class FolderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = view.findViewById(R.id.item_folder_imageView)
        val checkBox: AppCompatImageView = view.findViewById(R.id.item_folder_checkbox)
        val titleView: AppCompatTextView = view.findViewById(R.id.item_folder_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false)
        return FolderHolder(view)
    }

    /**
     * Left empty, because RecyclerView calls the payload overload below and that overload does all
     * the binding.
     */
    override fun onBindViewHolder(holder: FolderHolder, position: Int) {

    }

    override fun onBindViewHolder(holder: FolderHolder, position: Int, payloads: MutableList<Any>) {
        val data = folders[position]
        // The payload 0 comes from the notify calls at 180 and 206, so those refreshes skip
        // rebinding the listeners and reloading the thumbnail.
        if (payloads.isNotEmpty() && payloads[0] == DEFAULT_FLAG) {
            updateSelectUI(holder, data)
        } else {
            updateSelectUI(holder, data)
            // For example, a long press on folder A outside select mode turns the mode on with an
            // empty selection, fires onItemLongClick, then adds A, giving a count of 1. A long
            // press in select mode just toggles the folder.
            holder.itemView.setOnLongClickListener {
                if (!isSelectMode) {
                    isSelectMode = true
                    onItemLongClick?.invoke(data, position)
                }
                val toList = selectFolders.map { it.folderName }
                val indexOf = toList.indexOf(data.folderName)
                if (indexOf >= 0) {
                    selectFolders.removeAt(indexOf)
                } else {
                    selectFolders.add(data)
                }
                // Every row is refreshed, because entering select mode must make each row's
                // checkbox visible.
                notifyItemRangeChanged(0, folders.size, 0)
                hideFileViewModel?.selectCount?.value = selectFolders.size
                true
            }
            holder.titleView.text = data.folderName

            val file = AppGlobals.getCoverFile(
                HidePathManager.actionTypeToFileType(actionType), data.folderPath
            )
            rebindHideFile(holder, data, file)
            // Reads back the path that rebindHideFile cached for this folder name. When
            // rebindHideFile returned early, this is the only thumbnail load for the row.
            val imagePath = FolderThumbCache.getImage(data.folderName)
            bindFolderThumb(imagePath, holder)
            holder.itemView.setOnClickListener {
                if (!ClickGuard.isValidClick()) {
                    return@setOnClickListener
                }
                // The checkbox is set right away, and the payload refresh then re-derives it from
                // selectFolders.
                if (isSelectMode) {
                    val toList = selectFolders.map { it.folderName }
                    val indexOf = toList.indexOf(data.folderName)
                    if (indexOf >= 0) {
                        selectFolders.removeAt(indexOf)
                        holder.checkBox.isSelected = false
                    } else {
                        selectFolders.add(data)
                        holder.checkBox.isSelected = true
                    }
                    notifyItemChanged(position, 0)
                    hideFileViewModel?.selectCount?.value = selectFolders.size
                } else {
                    val hideFileCount = AppGlobals.getFileCount(
                        HidePathManager.actionTypeToFileType(actionType), data.folderName
                    )
                    StatisticsManager.getInstance().sendWithExpands(
                        "space",
                        "folders_click",
                        arrayOf(actionType, hideFileCount.toString()),
                        false
                    )
                    GalviLinHideActivity.start(
                        context,
                        data.folderName,
                        data.file.name,
                        data.actionType,
                        2,
                        true
                    )
                }
            }
        }

    }

    /**
     * The checked state comes from a name lookup in selectFolders, so two beans with the same
     * folderName count as the same selection.
     */
    private fun updateSelectUI(holder: FolderHolder, data: FolderBean) {
        if (isSelectMode) {
            holder.checkBox.visibility = View.VISIBLE
            val toList = selectFolders.map { it.folderName }
            val indexOf = toList.indexOf(data.folderName)
            holder.checkBox.isSelected = indexOf >= 0
        } else {
            holder.checkBox.visibility = View.GONE
        }
    }

    private fun bindFolderThumb(imagePath: String, holder: FolderHolder) {
        Glide.with(context)
            .load(imagePath)
            .signature(StringSignature(File(imagePath).lastModified().toString()))
            .transform(CenterCrop(context), GlideRoundTransform(context, 4))
            .error(R.drawable.icon_folder_default)
            .into(holder.imageView)
    }

    /**
     * If the cover file belongs to a different folder name, nothing is loaded or cached here. A
     * null file goes on with an empty cover.
     */
    private fun rebindHideFile(holder: FolderHolder, data: FolderBean, file: HideFile?) {
        if (file != null) {
            if (!TextUtils.equals(data.folderName, file.folderName)) {
                return
            }
        }
        var cover = ""
        val path = file?.path ?: ""
        if (path.isNotEmpty()) {
            // The local name shadows the parameter only inside this block, so the log below prints
            // the HideFile's path.
            val file = File(path)
            if (file.exists()) {
                // The cover path is used only when the file still exists on disk; otherwise the
                // empty string is loaded and cached.
                cover = path
            }
        }
        LogUtils.debug("GalviLinUtils", "getAlbumCover===== ${file?.path}")
        bindFolderThumb(cover, holder)
        FolderThumbCache.cacheImage(data.folderName, cover)
    }

    /**
     * Replaces the contents and redraws every row, but selectFolders and isSelectMode are left as
     * they were.
     */
    fun setData(dirs: List<FolderBean>) {
        folders.clear()
        folders.addAll(dirs)
        notifyDataSetChanged()
    }
}
