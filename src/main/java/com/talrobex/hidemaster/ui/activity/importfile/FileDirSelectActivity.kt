/*
 * Lets the user browse device storage, pick folders and import them into hidden storage for the
 * mode given by actionType. Browsing starts at an optional target path or, when there is none, at
 * the storage roots. With one root it opens that root directly; with several it lists them,
 * labelling the first as internal and the second as expansion storage through the home map.
 * Non-root paths are handed to the presenter's createDir, while loadFileSucceed fills the list,
 * cancels the loading dialog and refreshes the select-all menu item. Selected folders live in
 * AlbumDataHolder.selectedModels, which the bottom import view turns into HideFile entries and
 * which onDestroy clears.
 */
package com.talrobex.hidemaster.ui.activity.importfile

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.hide.config.view.ViewHelper
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hide.FileStorage
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.HideFileActions.FileDeleter
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ads.AdManager
import com.talrobex.hidemaster.base.BaseActivity
import com.talrobex.hidemaster.model.FileActionModel
import com.talrobex.hidemaster.model.FileDirSelectModel
import com.talrobex.hidemaster.rebuild.hidefile.DialogHelper
import com.talrobex.hidemaster.rebuild.hidefile.widget.FileImportView
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialogManager
import com.talrobex.hidemaster.ui.activity.operation.dialog.LoadSdPermissionsDialog
import com.talrobex.hidemaster.ui.activity.operation.dialog.SelectHideFileDialog
import com.talrobex.hidemaster.ui.filedir.FileDirSelectAdapter
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.util.importFile
import com.talrobex.hidemaster.util.storage.FileTypeUtils
import com.talrobex.hidemaster.util.storage.HybridFileParcelable
import com.talrobex.hidemaster.util.storage.LayoutElementCreator
import com.talrobex.hidemaster.util.storage.LayoutElementParcelable
import com.talrobex.hidemaster.util.storage.StorageUtils
import com.talrobex.hidemaster.work.contract.FileDirSelectContract
import com.talrobex.hidemaster.work.presenter.FileDirSelectPresenter
import app.ui.binding.FileDirSelectBinding
import java.io.File

// 选择文件夹界面
class FileDirSelectActivity : BaseActivity<FileDirSelectPresenter>(), FileDirSelectContract.IView {
    /**
     * Binds the first child of the content frame, so it must not be touched before the layout is
     * in place.
     */
    private val binding by lazy { FileDirSelectBinding.bind((findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0)) }

    private var fileDirSelectAdapter: FileDirSelectAdapter? = null

    /**
     * Maps storage root path to its display label. It is filled only when browsing starts without
     * a path, and its insertion order (internal first) is the order goBack relists the roots.
     */
    private var home: LinkedHashMap<String, String> = LinkedHashMap()

    /**
     * Null or empty means the storage root list is showing.
     */
    private var currentPath: String? = null

    /**
     * Read from the key that start writes; a missing extra gives an empty string.
     */
    private val actionType: String by lazy {
        intent.getStringExtra("actionType").orEmpty()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_filedir_select
    }

    /**
     * When the created element's desc matches a key of home, its display name becomes that root's
     * label, so the internal storage root shows the internal storage string instead of its folder
     * name.
     */
    private fun getLayoutElementParcelable(path: String): LayoutElementParcelable {
        val file1 = File(path)
        val hybridFileParcel = HybridFileParcelable(
            file1.path,
            FileTypeUtils.getFileType(file1),
            file1.lastModified(),
            0,
            true
        )
        val element = LayoutElementCreator.create(hybridFileParcel, this)

        if (home.containsKey(element.desc)) {
            element.displayName = home[element.desc]
        }
        return element;
    }

    /**
     * With a path, the path and actionType go to the presenter's createDir. Without one, the roots
     * are read and labelled: two roots give a two-row list with currentPath left null, while a
     * single root is entered at once and the root list is skipped.
     */
    private fun loadData(targetCurrentDirPath: String?) {
        setCurrentPath(targetCurrentDirPath)
        LogUtils.debug(TAG, "currentPath) +$targetCurrentDirPath")
        if (currentPath.isNullOrEmpty()) {
            // If getStorageDirectories returns null, nothing is loaded and the list keeps its
            // previous rows.
            StorageUtils.getStorageDirectories(this)?.let { storageParcelables ->
                storageParcelables.forEachIndexed { index, storageDirectoryParcelable ->
                    run {
                        // 内置储存
                        if (index == 0) {
                            // Only the first two roots get labels. A third root stays out of home,
                            // so it keeps its own name and goBack treats it as an ordinary
                            // directory.
                            home[storageDirectoryParcelable.path] =
                                resources.getString(R.string.internal_storage)
                        }
                        //卡
                        else if (index == 1) {
                            home[storageDirectoryParcelable.path] =
                                resources.getString(R.string.expand_storage)
                        }
                    }
                }
                LogUtils.debug(TAG, home)
                if (storageParcelables.size == 1) {
                    setCurrentPath(storageParcelables[0].path)
                    LogUtils.debug(TAG, "currentPath_result) +$currentPath")
                    this.presenter.createDir(currentPath, actionType)
                } else {
                    val layoutElementList: ArrayList<LayoutElementParcelable> = arrayListOf()

                    layoutElementList.addAll(storageParcelables.map {
                        return@map (getLayoutElementParcelable(it.path))
                    })

                    loadFileSucceed(layoutElementList)
                }
            }
        } else {
            this.presenter.createDir(currentPath, actionType)
        }
    }

    /**
     * 设置当前路径
     * @param currentPath
     */
    private fun setCurrentPath(currentPath: String?) {
        // The path bar shows the absolute path, or the internal storage label while the root list
        // is showing.
        if (!currentPath.isNullOrEmpty()) {
            binding.textViewPath.text = File(currentPath).absolutePath
        } else {
            binding.textViewPath.text = getResources().getString(R.string.internal_storage)
        }
        this.currentPath = currentPath
    }

    /**
     * Returns true when it handled back itself and false when the activity should close.
     */
    private fun goBack(): Boolean {
        // Nothing lies above the file system root.
        if (currentPath == "/") {
            return false
        } else if (currentPath != null && home.containsKey(currentPath)) {
            // With a single labelled root, that root is the top level, so back leaves the screen.
            if (home.size == 1) {
                return false;
            } else if (home.size > 1) {
                // With several roots, all home keys are relisted and currentPath is cleared. A
                // further back then reaches the last branch with a null path and returns false.
                val layoutElementList: ArrayList<LayoutElementParcelable> = arrayListOf()

                layoutElementList.addAll(home.keys.map {
                    return@map (getLayoutElementParcelable(it))
                })
                loadFileSucceed(layoutElementList)
                setCurrentPath(null)
                return true
            }
        } else {
            // An ordinary directory reloads its parent, e.g. /storage/emulated/0/DCIM goes to
            // /storage/emulated/0. When the screen opened with a target path, home is empty, so
            // back climbs parent by parent until "/". A path that no longer exists falls through
            // and closes the screen.
            LogUtils.debug(TAG, "currentPath+ goBack) +$currentPath")
            currentPath?.let {
                val file = File(it)
                if (file.exists()) {
                    loadData(file.parent)
                    return true
                }
            }
        }
        return false
    }

    private fun initBottomAction() {
        // 获取当前模式隐藏的文件类型
        val type = HidePathManager.actionTypeToFileType(actionType)
        // Starts with no destination folder chosen.
        binding.fileImportView.setFileTypeAndLoadFolder(type, null)
        // 监听 fileImportView 点击事件
        binding.fileImportView.setFileImportCallback(object : FileImportView.FileImportCallback {
            override fun onNumContainerClick(view: View) {
                // A tap with nothing selected is ignored.
                if (AlbumDataHolder.selectedModels.isEmpty()) {
                    return
                }
                // The destination name comes from the folder picked in the picker and is empty
                // when none was picked. The hidden directory path is built from the storage root,
                // that name and the file type.
                val title = binding.fileImportView.specifyFolder?.name.orEmpty()
                val dirPath = FileStorage.buildHideDirPath(FileStorage.getRootDir(), title, type)
                // Each selected folder becomes one HideFile aimed at dirPath. The progress dialog
                // gets them along with a lambda that calls importFile with the same actionType and
                // title.
                val hideFileList = buildHideFiles(AlbumDataHolder.selectedModels, dirPath, type)
                // 开启导入进度弹窗
                DialogHelper.showHideProgressDialog(
                    this@FileDirSelectActivity,
                    false,
                    actionType,
                    hideFileList,
                    dirPath
                ) { importFile(this@FileDirSelectActivity, actionType, title) }
            }

            override fun onFolderChooserClick(view: View) {
                // 开启文件夹选择弹窗
                SelectHideFileDialog(
                    context, false, actionType, null
                ) {
                    // The folder chosen in the dialog becomes the import destination for the
                    // current file type.
                    binding.fileImportView.setFileTypeAndLoadFolder(
                        HidePathManager.actionTypeToFileType(actionType), it
                    )
                }.show()
            }

        })
    }

    override fun initView() {
        setupBackToolbar(getString(R.string.title_file_select))

        initBottomAction()
        // The first callback runs on selection changes and refreshes the menu icon and the
        // counter. The second receives the tapped entry.
        fileDirSelectAdapter = FileDirSelectAdapter({
            invalidateOptionsMenu()
            binding.fileImportView.setSelectNum(AlbumDataHolder.selectedModels.size)
        }, {
            LogUtils.debug(TAG, it?.desc + "" + FileDeleter.canDelete(this))
            // Tapping the external root (a home key equal to HidePathManager.externalPath) while
            // FileDeleter.canDelete is true shows the SD permission dialog instead of browsing.
            if (home.containsKey(it?.desc)
                && it?.desc == HidePathManager.externalPath && FileDeleter.canDelete(this)
            ) {
                LoadSdPermissionsDialog(this, actionType) {

                }.show()

            } else {
                // The loading dialog stays up until loadFileSucceed cancels it.
                BaseCommonDialogManager.showCommonProgressDialog(this)
                loadData(it?.desc)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = fileDirSelectAdapter

        // A null extra starts at the storage roots.
        loadData(intent.getStringExtra(EXTRA_TARGET_DIR_PATH))
    }

    private fun updateAllSelect() {
        // A null adapter counts as not selected-all; the !! on the next line then assumes the
        // adapter exists.
        fileDirSelectAdapter?.isSelectAll = !(fileDirSelectAdapter?.isSelectAll ?: false)
        // The analytics values are actionType plus the selected model count when selecting all, or
        // "0" when clearing.
        val array: Array<String> = arrayOf(actionType, if (fileDirSelectAdapter!!.isSelectAll)
            "${AlbumDataHolder.selectedModels.size}" else "0")
        StatisticsManager.getInstance()
            .send("import", "import_select_all", array, false)
        invalidateOptionsMenu()
        fileDirSelectAdapter?.notifyDataSetChanged()
        // The counter shows the number of directory entries when all are selected, e.g. 3 folders
        // and 5 files give 3. It shows 0 when the selection is cleared.
        if (fileDirSelectAdapter?.isSelectAll == true)
            binding.fileImportView.setSelectNum(
        fileDirSelectAdapter?.items?.filterIsInstance<FileDirSelectModel>()?.filter {
                    !it.file.isFile
                }?.size ?: 0)
        else
            binding.fileImportView.setSelectNum(0)
    }

    override fun actionProgress(count: Int, totalCount: Int) {
    }

    override fun moveFileSucceed(hideCount: Int) {
    }

    override fun loadFileSucceed(layoutElementList: ArrayList<LayoutElementParcelable>?) {
        BaseCommonDialogManager.cancelDialogForLoading()
        LogUtils.debug(TAG, "currentPath) +${layoutElementList?.map {
            return@map (it.desc)
        }}")
        // An empty list shows the placeholder and clears the rows. A null list takes the other
        // branch and is passed on as null items.
        if (layoutElementList != null && layoutElementList.size == 0) {
            ViewHelper.show(binding.layoutEmpty)
            binding.layoutEmpty.fillEmptyData(actionType)
            this.fileDirSelectAdapter?.setItems(arrayListOf<Any>())
        } else {
            ViewHelper.hide(binding.layoutEmpty)
            binding.recyclerView.scrollToPosition(0)
            this.fileDirSelectAdapter?.setItems(layoutElementList?.map {
                // Files become FileActionModel and directories FileDirSelectModel. Only the latter
                // are counted by select-all and by the menu check.
                if (it.isFile) FileActionModel(it, actionType = actionType) else FileDirSelectModel(it, actionType)
            })
        }
        // Reruns onPrepareOptionsMenu so the select item matches the new rows.
        invalidateOptionsMenu()
    }

    /**
     * Each model's file desc is the source, and all entries share dirPath and type. An empty
     * source gives an empty list.
     */
    fun buildHideFiles(source: List<FileDirSelectModel>, dirPath: String, type: HideFile.FileType): List<HideFile> {
        val hideFileList: MutableList<HideFile> = arrayListOf()
        for (i in source) {
            hideFileList.add(HideFile.create(this, i.file.desc, dirPath, type))
        }
        return hideFileList
    }

    override fun createPresenter(): FileDirSelectPresenter {
        return FileDirSelectPresenter()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Before initView sets the adapter, the menu stays as inflated.
        val items = fileDirSelectAdapter?.items ?: return true
        // The select item is shown only if the list holds at least one directory entry, and its
        // icon mirrors isSelectAll.
        val hasDir = items.filterIsInstance<FileDirSelectModel>().find { !it.file.isFile }

        if (hasDir != null) {
            menu?.findItem(R.id.action_select)?.isVisible = true
            if (fileDirSelectAdapter?.isSelectAll == true)
                menu?.findItem(R.id.action_select)?.setIcon(R.drawable.icon_select_selected)
            else
                menu?.findItem(R.id.action_select)?.setIcon(R.drawable.icon_select_normal)
        } else
            menu?.findItem(R.id.action_select)?.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.picture_select, menu)
        // Reuses the picture selection menu with the cloud state item hidden.
        menu?.findItem(R.id.action_cloud_state)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select -> {
                updateAllSelect()
            }
        }

        // Super is still called after the select item is handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // True means goBack consumed the back press.
        if (goBack()) {
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        AdManager.getInstance().loadSceneA(this)
    }

    companion object {
        /**
         * Intent extra keys. The actionType key is written as a literal in start and read by the
         * actionType field.
         */
        const val EXTRA_TARGET_DIR_PATH = "targetCurrentDirPath"
        const val EXTRA_SELECT_DIR_NAME = "currentSelectDirName"

        val TAG = FileDirSelectActivity::class.java.simpleName
        // 发起路径选择
        fun start(
            activity: Context, targetCurrentDirPath: String? = null, actionType: String, currentSelectDirName: String? = null
        ) {
            val intent = Intent(activity, FileDirSelectActivity::class.java)
            intent.putExtra(EXTRA_TARGET_DIR_PATH, targetCurrentDirPath)
            intent.putExtra("actionType", actionType)
            intent.putExtra(EXTRA_SELECT_DIR_NAME, currentSelectDirName)
            activity.startActivity(intent)
        }
    }

    override fun onDestroy() {
        // AlbumDataHolder is reached statically, so its selection outlives this activity. Clearing
        // it here makes the next session start with nothing selected.
        AlbumDataHolder.selectedModels.clear()
        super.onDestroy()
    }
}
