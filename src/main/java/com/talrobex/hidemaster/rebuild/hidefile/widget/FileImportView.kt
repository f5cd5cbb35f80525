/*
 * Provides an import bar with a folder chooser and a confirm area that shows the selected count.
 * Taps on both go through a click guard and are forwarded to a FileImportCallback. The host calls
 * setFileTypeAndLoadFolder, which either shows a given folder or loads the type's folders in the
 * background and picks the cached or first one. The chosen folder id is saved in preferences under
 * the type name plus SELECT_FOLDER_SUFFIX, so the next load prefers it.
 */
package com.talrobex.hidemaster.rebuild.hidefile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrobex.framework.utils.PrefUtils
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.hide.AppGlobals
import com.talrobex.hide.file.Folder
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import app.ui.binding.FileImportBinding
import com.talrobex.hidemaster.util.ClickGuard
import com.talrobex.hidemaster.util.RequestPermissionsUtils
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager

class FileImportView @JvmOverloads constructor(
    context: Context, attrSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrSet, defStyle) {

    companion object {
        const val SELECT_FOLDER_SUFFIX = "_SELECT_FOLDER"
    }

    val binding: FileImportBinding

    init {
        val root = LayoutInflater.from(context)
        binding = FileImportBinding.inflate(root, this)
        binding.folderChooser.setOnClickListener {
            if (ClickGuard.isValidClick()) {
                fileImportCallback?.onFolderChooserClick(it)
            }
        }
        binding.hideNumContainer.setOnClickListener {
            if (ClickGuard.isValidClick()) {
                fileImportCallback?.onNumContainerClick(it)
                // The event is sent once the guard passes, even when no callback is set. It
                // carries the file type name and the current count.
                StatisticsManager.getInstance().sendWithExpands(
                    "import",
                    "import_confirm_click",
                    arrayOf(HidePathManager.fileTypeName(fileType), curSelectNum.toString()),
                    false
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach resets the count to 0, so a count set before attaching is replaced and the
        // confirm area starts disabled.
        setSelectNum(0)
    }


    private var fileImportCallback: FileImportCallback? = null
    fun setFileImportCallback(fileImportCallback: FileImportCallback) {
        this.fileImportCallback = fileImportCallback
    }

    private var curSelectNum: Int = 0
    fun setSelectNum(num: Int) {
        curSelectNum = num
        binding.hideFileCount.text =
            context.getString(R.string.label_total_media_count, num.toString())
        // For example, 3 enables the confirm area and shows the count, while 0 disables it, drops
        // the dividers and hides the count.
        if (curSelectNum > 0) {
            binding.hideNumContainer.isEnabled = true
            binding.hideNumContainer.isClickable = true
            binding.hideNumContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            binding.hideFileCount.visibility = VISIBLE
        } else {
            binding.hideNumContainer.isEnabled = false
            binding.hideNumContainer.isClickable = false
            binding.hideNumContainer.showDividers = LinearLayout.SHOW_DIVIDER_NONE
            binding.hideFileCount.visibility = GONE
        }
    }

    private var curTypeFolders: List<Folder>? = null
    private var fileType: HideFile.FileType = HideFile.FileType.PHOTO

    var specifyFolder: Folder? = null

    private fun loadDefaultFolderOrCache(type: HideFile.FileType) {
        val hasPermission =
            RequestPermissionsUtils.checkWritePermissions(context)
        // Without write permission nothing loads, so the chooser text and specifyFolder keep their
        // current values.
        if (!hasPermission) {
            return
        }
        ThreadUtils.runInBackground {
            val folders = AppGlobals.getFolders(type, true)
            curTypeFolders = folders
            if (folders.isNotEmpty()) {
                var defaultFolder: Folder? = null
                //优先显示缓存的文件夹
                var caches: ArrayList<Folder>? = null
                // -1 means no cached choice; otherwise the stored id is matched against the loaded
                // folders' ids.
                val pid = PrefUtils.getLong(getCacheKey(type), -1L)
                if (pid >= 0) {
                    caches = folders.let {
                        val list = ArrayList<Folder>();
                        for (f in it) {
                            kotlin.run {
                                if (f.id == pid) {
                                    list.add(f)
                                }
                            }

                        }
                        list
                    }
                }
                // With a cached id of 7 and folder ids [3, 7], this picks 7; with a cached id of 9
                // and the same list, it falls back to 3.
                defaultFolder = if (caches.isNullOrEmpty()) {
                    folders[0]
                } else {
                    caches[0]
                }
                // The view and field updates are posted to the main thread. The chosen id is saved
                // back, so a cached id that no longer matches is replaced by the fallback.
                ThreadUtils.runOnMainThread {
                    binding.folderChooser.text = defaultFolder.name
                    specifyFolder = defaultFolder
                    PrefUtils.putLong(
                        type.name + SELECT_FOLDER_SUFFIX,
                        defaultFolder.id
                    )
                }
            }
        }
    }

    /**
     * Builds the preference key; for example, PHOTO gives PHOTO_SELECT_FOLDER. The saves in this
     * class build the same string inline.
     */
    fun getCacheKey(type: HideFile.FileType): String {
        return type.name + SELECT_FOLDER_SUFFIX
    }

    /**
     * @param specifyFolder : 指定隐藏到指定文件夹
     *
     */
    fun setFileTypeAndLoadFolder(type: HideFile.FileType, specifyFolder: Folder? = null) {
        // fileType is later reported in the confirm click event.
        fileType = type
        this.specifyFolder = specifyFolder
        // An explicit folder is shown at once and saved as this type's cached choice, which skips
        // the background load.
        if (specifyFolder != null) {
            binding.folderChooser.text = specifyFolder.name
            PrefUtils.putLong(
                type.name + SELECT_FOLDER_SUFFIX,
                specifyFolder.id
            )
        } else {
            loadDefaultFolderOrCache(type)
        }
    }

    interface FileImportCallback {
        fun onFolderChooserClick(view: View)
        fun onNumContainerClick(view: View)
    }
}
