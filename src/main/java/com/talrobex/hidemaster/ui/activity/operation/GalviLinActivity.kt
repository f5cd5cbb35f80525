/*
 * Shows the device's photos or videos (chosen by the actionType extra) in a four-column grid so
 * the user can select items and hide them into a target folder. initView builds the adapter and
 * calls loadData, which asks the presenter for files; the presenter answers through onFilesLoaded,
 * onFoldersLoaded and moveFileSucceed. Selection changes go through clickItemListener and
 * updateTopBottomUi, which invalidates the options menu so that onPrepareOptionsMenu can refresh
 * the select-all item. Picking an album in the title drop-down clears the selection and reloads
 * the files for that album.
 */
package com.talrobex.hidemaster.ui.activity.operation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.talrobex.hide.AppGlobals
import com.talrobex.hide.FileStorage
import com.talrobex.hide.HideFileActions
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ads.AdManager
import com.talrobex.hidemaster.ads.AdIds
import com.talrobex.hidemaster.base.BaseActivity
import com.talrobex.hidemaster.divider.DividerGridItemDecoration
import com.talrobex.hidemaster.lib.core.data.SettingsStore
import com.talrobex.hidemaster.permission.PermissionFragment
import com.talrobex.hidemaster.rebuild.hidefile.DialogHelper
import com.talrobex.hidemaster.rebuild.hidefile.dialog.ImportFileFoldersWindow
import com.talrobex.hidemaster.rebuild.hidefile.widget.FileImportView
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialogManager
import com.talrobex.hidemaster.ui.activity.operation.dialog.LoadSdPermissionsDialog
import com.talrobex.hidemaster.ui.activity.operation.dialog.SelectHideFileDialog
import com.talrobex.hidemaster.ui.filedir.OperationAdapter
import com.talrobex.hidemaster.ui.dialog.CommonProgressDialog
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.RequestPermissionsUtils
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.album.AlbumInfo
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.util.importFile
import com.talrobex.hidemaster.work.contract.GalviLinContract
import com.talrobex.hidemaster.work.presenter.GalviLinPresenter
import app.ui.binding.ActivityGalviLinBinding
import java.io.File

/**
 * 视频与图片操作
 */
class GalviLinActivity : BaseActivity<GalviLinPresenter>(), GalviLinContract.IView {
    /**
     * Binds to the first child of the activity's content view, so it must first be read after the
     * content view has been set.
     */
    private val binding by lazy { ActivityGalviLinBinding.bind((findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0)) }

    /**
     * A missing extra becomes an empty string, which getTypeTitle treats like "photo" and which
     * matches neither ad branch in onResume.
     */
    private val actionType by lazy {
        intent.getStringExtra("actionType") ?: ""
    }

    private val commonProgressDialog: CommonProgressDialog by lazy { CommonProgressDialog(context, false) }

    /**
     * Picking the album that is already current (same id) only closes the window. Any other album
     * clears the selection and the shown count, then reloads: ALL_FILE_ID reloads without an
     * album, and any other id reloads that album only.
     */
    private val folderWindow: ImportFileFoldersWindow by lazy {
        ImportFileFoldersWindow(this, actionType) { albumInfo ->
            folderWindow.dismiss()
            if (albumInfo.id == mCurrentFolder?.id) {
                return@ImportFileFoldersWindow
            }
            mCurrentFolder = albumInfo
            setupBackToolbar(albumInfo.name)
            if (adapter?.isAllSelect == true) {
                presenter.updateSelectMode(adapter)
            }
            adapter?.selectedItems?.clear()
            binding.importView.setSelectNum(0)
            if (albumInfo.id == ALL_FILE_ID) {
                presenter.loadFiles(this, actionType)
            } else {
                presenter.loadFiles(this, actionType, albumInfo)
            }
        }
    }
    /**
     * Rebuilt on every onFoldersLoaded, with the "all" entry always first, and handed to
     * folderWindow.
     */
    private val importFileFolders: MutableList<AlbumInfo> = mutableListOf()
    var adapter: OperationAdapter? = null

    // 所有视频或图片个数
    private var totalCount: Long = 0L

    private var mSelectAll: MenuItem? = null
    /**
     * Stays null until the first folder load or album pick, and is compared only by id.
     */
    private var mCurrentFolder: AlbumInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_operation_image
    }

    /**
     * isAdd is null from loadPreData, so only the UI refreshes. It is the adapter's selectMode
     * flag on an item click, and the current isAllSelect after the menu toggle. The check for
     * already hidden items runs only when isAdd is true and an external path is known. The dialog
     * appears only if canDelete returns true, and its confirmation deletes everything under
     * externalPath.
     */
    private val clickItemListener: (isAdd: Boolean?) -> Unit = { isAdd: Boolean? ->
        updateTopBottomUi()

        if (isAdd == true && HidePathManager.externalPath.isNotEmpty()) {
            adapter?.selectedItems?.find { hide ->
                HidePathManager.isHiddenFile(File(hide.path))
            }?.let {
                if (HideFileActions.FileDeleter.canDelete(this)) {
                    // 选中项中有已隐藏的文件时弹出
                    val loadSdPermissionsDialog = LoadSdPermissionsDialog(this, actionType) {
                        HideFileActions.FileDeleter.deleteAll(
                            this,
                            HidePathManager.externalPath
                        )
                    }
                    loadSdPermissionsDialog.show()
                }
            }
        }
    }

    private fun getTypeTitle(): String {
        return when (actionType) {
            "photo" -> {
                getString(R.string.all_photos)
            }
            "video" -> {
                getString(R.string.all_videos)
            }
            else -> {
                getString(R.string.all_photos)
            }
        }
    }


    // 初始化文件夹
    private fun initFolder() {
        // A missing currentDirName extra passes a null folder. This runs again on every
        // onFilesLoaded, so the chosen folder is reapplied after each load.
        val fileType = HidePathManager.actionTypeToFileType(actionType)
        // 当前选择的文件夹名称
        val currentDirName = intent.getStringExtra("currentDirName")
        binding.importView.setFileTypeAndLoadFolder(
            fileType,
            currentDirName?.let {
                AppGlobals.getFolder(fileType, it)
            }
        )
    }

    // 初始化View事件
    private fun initViewAction() {
        binding.importView.setFileImportCallback(object : FileImportView.FileImportCallback {

            override fun onNumContainerClick(view: View) {
                // With a null adapter this check does not return, but the let below then does
                // nothing, so no dialog opens.
                if (adapter?.selectedItems?.isEmpty() == true) {
                    return
                }
                val fileType = HidePathManager.actionTypeToFileType(actionType)
                val specifyName = (binding.importView.specifyFolder?.name) ?: ""
                // The target path is built from the storage root, the chosen folder's name (empty
                // when none is set) and the file type of actionType.
                val path = FileStorage.buildPath(FileStorage.rootDir(), specifyName, fileType)
                adapter?.selectedItems?.let {
                    DialogHelper.showHideProgressDialog(
                        this@GalviLinActivity,
                        false,
                        actionType,
                        it,
                        path,
                    ) {
                        // Runs after the hide-progress dialog finishes, with the same path the
                        // dialog was given.
                        importFile(this@GalviLinActivity, actionType, path)
                    }
                }
            }

            override fun onFolderChooserClick(view: View) {
                // The dialog starts from currentSelectDirName and falls back to currentDirName.
                // The folder the user picks replaces the target folder in importView.
                val selectHideFileDialog = SelectHideFileDialog(
                    this@GalviLinActivity,
                    false,
                    actionType,
                    intent.getStringExtra("currentSelectDirName") ?: intent.getStringExtra("currentDirName"),
                    adapter?.selectedItems
                ) { folder ->
                    binding.importView.setFileTypeAndLoadFolder(
                        HidePathManager.actionTypeToFileType(actionType),
                        folder
                    )
                }
                selectHideFileDialog.show()
            }
        })
        // 初始化SpecifyFile
        initFolder()
    }

    private fun loadData() {
        // The dialog is closed in onFilesLoaded, so every call here must be answered by a load.
        commonProgressDialog.show()
        presenter.loadFiles(this, actionType)
    }

    /**
     * Runs when request 1050 comes back cancelled. It removes already hidden files from the
     * selection and refreshes the UI without another deletion prompt.
     */
    private fun loadPreData() {
        ToastUtils.showToastSafely(context.resources.getString(R.string.sd_all_select))
        // 删除已经隐藏的文件
        adapter?.selectedItems
            ?.filter { HidePathManager.isHiddenFile(File(it.path)) }
            ?.also { adapter?.selectedItems?.removeAll(it) }
        adapter?.notifyDataSetChanged()
        clickItemListener.invoke(null)
    }


    // 更新头部 底部
    private fun updateTopBottomUi() {
        val selectCount: Int = adapter?.selectedItems?.size ?: 0
        binding.importView.setSelectNum(selectCount)

        // 更新全部选择按钮
        adapter?.let { adapter ->
            if (adapter.itemCount != 0) {
                // For example, 3 of 3 selected sets true and 2 of 3 sets false. When the adapter
                // is empty, the previous value is kept.
                adapter.isAllSelect = selectCount == adapter.itemCount
            }
        }

        // This leads to onPrepareOptionsMenu, where the presenter updates the select-all item from
        // the adapter.
        invalidateOptionsMenu()
    }

    private fun itemClick(isAdd: Boolean) {
        clickItemListener.invoke(isAdd)
    }

    @SuppressLint("StringFormatInvalid")
    override fun initView() {
         binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.addItemDecoration(DividerGridItemDecoration(this))

        val adapter = OperationAdapter(
            "from_no_preview",
            false,
            actionType
        ) { _: Boolean, _: HideFile, selectMode: Boolean ->
            itemClick(selectMode)
        }
        binding.recyclerView.adapter = adapter
        this.adapter = adapter
        initTitle()
        initViewAction()
        adapter.setItems(emptyList<HideFile>())
        StatisticsManager.getInstance()
            .sendWithExtra(
                "import",
                "import_file_show",
                actionType,
                false
            )
        // Called last, because onFilesLoaded and onFoldersLoaded need the adapter and the folder
        // window that are set up above.
        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1050) {
            loadPreData()
        }
    }

    override fun onDestroy() {
        // AlbumDataHolder keeps the selection outside this activity, so it is emptied when the
        // activity is destroyed.
        AlbumDataHolder.selectedItems.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.picture_select, menu)
        menu?.findItem(R.id.action_cloud_state)?.isVisible = false
        // Kept so that onFilesLoaded can read whether select-all is checked.
        mSelectAll = menu?.findItem(R.id.action_select)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_select) {
            //全选
            val ss = arrayOf(actionType, "")

            // The statistic's second value is "0" when everything was selected before the toggle,
            // otherwise the item count as text. For example, 12 items not all selected gives
            // [actionType, "12"].
            ss[1] = if (adapter!!.isAllSelect) {
                "0"
            } else {
                adapter?.items?.size.toString()
            }

            StatisticsManager.getInstance()
                .sendWithExpands("import", "import_select_all", ss, false)
            presenter.updateSelectMode(adapter)
            // Passes isAllSelect as read after updateSelectMode returns, so the hidden-file prompt
            // can only follow when that value is true.
            clickItemListener.invoke(adapter?.isAllSelect)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFilesLoaded(list: List<HideFile>) {
        initFolder()
        commonProgressDialog.dismiss()
        adapter?.clear()
        // Counts only the loaded list. onFoldersLoaded compares this value with its own total.
        totalCount = list.size.toLong()
        adapter?.items?.addAll(list)

        //全选状态 刷新
        mSelectAll?.takeIf {
            it.isChecked
        }?.also {
            adapter?.selectedItems?.also {
                it.clear()
                it.addAll(list)
            }
        }
        adapter?.notifyDataSetChanged()
        updateTopBottomUi()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        presenter.updateSelectAllMenu(menu, adapter)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun createPresenter(): GalviLinPresenter {
        return GalviLinPresenter()
    }

    /**
     * Closes the loading dialog and returns the number of hidden items to the caller under
     * "selectHideCount".
     */
    override fun moveFileSucceed(hideCount: Int) {
        BaseCommonDialogManager.cancelDialogForLoading()
        val data = Intent()
        data.putExtra("selectHideCount", hideCount)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onFoldersLoaded(list: List<AlbumInfo>, checkedTotalCount: Long) {
        importFileFolders.clear()
        // 总数是否改变
        val isChangedTotalCount = totalCount != checkedTotalCount
        totalCount = checkedTotalCount
        // A made-up "all files" album with id ALL_FILE_ID, the type title and the total count. It
        // becomes the current folder only if none is set yet.
        val defaultFolderInfo =
            AlbumInfo(ALL_FILE_ID, "", getTypeTitle(), totalCount)
        // 全部文件
        if (mCurrentFolder == null) {
            mCurrentFolder = defaultFolderInfo
        }

        importFileFolders.add(defaultFolderInfo)
        importFileFolders.addAll(list)

        folderWindow.updateList(importFileFolders, isChangedTotalCount)
    }

    override fun onResume() {
        super.onResume()
        // Scene D and the native ad load only for the first two action types. "photo" uses the
        // photo key, and every other type uses the video key. Scene A always loads.
        if (actionType == HidePathManager.getActionTypes()[0] || actionType == HidePathManager.getActionTypes()[1]) {
            AdManager.getInstance().loadSceneD(this);
            val adScene = if (actionType == "photo") AdIds.AdSceneKeys.importPhotoNative else AdIds.AdSceneKeys.importVideoNative
            AdManager.getInstance().refreshAd(this, adScene);
        }
        AdManager.getInstance().loadSceneA(this);

        // 如果 没有读写权限
        if (!SettingsStore.getInstance().isStoragePermissionGranted) {
            RequestPermissionsUtils.checkWritePermission(this, object :
                PermissionFragment.PermissionCallback {
                override fun onActivityResult(resultCode: Int) {
                    super.onActivityResult(resultCode)
                    if (resultCode == 107) {
                        loadData()
                    }
                }

                override fun onPermissionResult(resultCode: Int) {
                    if (resultCode == 107) {
                        loadData()
                    }
                }
            })
        }
    }


    internal fun initTitle() {
        setupBackToolbar(
            getTypeTitle()
        )

        val drawable = ContextCompat.getDrawable(this, R.drawable.icon_down)
        // The down arrow is 24dp square with 4dp padding, placed to the right of the title text.
        drawable?.setBounds(0, 0, DensityUtils.dp2px(24f), DensityUtils.dp2px(24f))
        titleView.setCompoundDrawables(null, null, drawable, null)
        titleView.compoundDrawablePadding = DensityUtils.dp2px(4f)

        // Each click on the title toggles the album window, which opens below the toolbar.
        titleView.setOnClickListener {
            if (folderWindow.isShowing) {
                folderWindow.dismiss()
            } else {
                folderWindow.showAsDropDown(binding.toolbar.root)
            }
        }
    }

    companion object {

        private val TAG: String = GalviLinActivity::class.java.simpleName
        private const val NAME_CODE_KEY = "galviLinNameCode"

        // 全部文件ID
        const val ALL_FILE_ID = "all_file"
        val LOG_TAG: String
            get() = TAG

        /**
         * The activity is started only when context is an Activity. Otherwise the call does
         * nothing.
         */
        fun start(context: Context, actionType: String, currentDirName: String? = null) {
            val intent = Intent(context, GalviLinActivity::class.java)
            intent.putExtra("actionType", actionType)
            intent.putExtra("currentDirName", currentDirName)
            (context as? Activity)?.startActivity(intent)
        }
    }
}
