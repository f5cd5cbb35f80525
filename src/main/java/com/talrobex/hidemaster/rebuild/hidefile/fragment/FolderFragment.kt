/*
 * Shows the hidden folders for one action type in a grid and handles selecting, renaming,
 * deleting, sorting and adding folders. It shares an activity-scoped HideFileViewModel with
 * sibling pages; actionType, selectCount, curSelectPage, showSelectAll, showActionButton and
 * needRefreshAllPage pass through it. On the first resume initView reads actionType, restores the
 * saved sort order and wires the adapter, the bottom actions and the selectCount observer. Every
 * resume then calls loadFolders, which builds FolderBeans off the main thread and then applies
 * them on the main thread via setData followed by sortData. Selection changes are published as
 * selectCount, and the observer uses that value to toggle the action bar and its buttons.
 */
package com.talrobex.hidemaster.rebuild.hidefile.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talrobex.cloudbackup.data.CloudEntity
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.framework.utils.d0.Logger
import com.talrobex.hide.AppGlobals
import com.talrobex.hide.FileStorage
import app.ui.binding.FolderFragmentBinding
import com.talrobex.hidemaster.rebuild.hidefile.adapter.FolderAdapter
import com.talrobex.hidemaster.rebuild.hidefile.bean.FolderBean
import com.talrobex.hidemaster.rebuild.hidefile.contract.SelectPage
import com.talrobex.hidemaster.rebuild.hidefile.viewmodel.HideFileViewModel
import com.talrobex.hidemaster.rebuild.hidefile.widget.FolderActionView
import com.talrobex.hidemaster.rebuild.hidefile.widget.hideActionBar
import com.talrobex.hidemaster.rebuild.hidefile.widget.showActionBar
import com.talrobex.hidemaster.rebuild.hidefile.widget.GridItemSpacingDecoration
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialogManager
import com.talrobex.hidemaster.ui.activity.operation.dialog.SortFileDialog
import com.talrobex.hidemaster.ui.floatingactionbutton.FloatButtonDialog
import com.talrobex.hidemaster.util.ClickGuard
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.RequestPermissionsUtils
import com.talrobex.hidemaster.util.analytics.ActionMapper
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager

class FolderFragment : Fragment(), SelectPage {
    /**
     * Stays empty until initView copies it from the view model, so an empty value makes onResume
     * run initView; it keys the file type, sort preferences, float-button actions and statistics.
     */
    var actionType = ""
    /**
     * Inflated once and cached, so every onCreateView returns the same root view.
     */
    val binding by lazy { FolderFragmentBinding.inflate(layoutInflater) }
    /**
     * Lazy caches whatever the first access yields, so a first access while detached would keep
     * null for good.
     */
    private val viewModel by lazy {
        activity?.let { ViewModelProvider(it).get(HideFileViewModel::class.java) }
    }
    /**
     * The adapter receives the view model's action type at creation; a long press enters the
     * selection UI by showing the action bar and hiding select-all.
     */
    val adapter by lazy {
        activity?.let {
            FolderAdapter(it, viewModel?.actionType?.value.orEmpty(), viewModel).apply {
                onItemLongClick = { folder, position ->
                    binding.motionLayout.showActionBar()
                    viewModel?.showSelectAll?.value = false
                }
            }
        }
    }
    /**
     * Null means folders keep query order; set from saved preferences in initView and replaced by
     * every sortData call.
     */
    private var sortInfo: SortFileDialog.SortInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (actionType.isEmpty() && activity != null) {
            initView()
        }
        // Runs on every resume with createDefaultIfEmpty true, so returning to the page always
        // re-queries.
        loadFolders(true)
    }

    private fun createFloatButtonDialog(): FloatButtonDialog {
        return FloatButtonDialog("folder",
            { loadFolders(false) }).apply {
            arguments = Bundle().apply {
                putStringArrayList(
                    "dialogActionList",
                    ArrayList(ActionMapper.getDialogActions(actionType))
                )
                putString("actionType", actionType)
            }
        }
    }

    private fun initView() {
        // Must precede loadSortInfo because saved sort settings are looked up by action type.
        actionType = viewModel?.actionType?.value.orEmpty()
        sortInfo = SortFileDialog.loadSortInfo(actionType, true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GridItemSpacingDecoration(
                4,
                DensityUtils.dp(10f)
            )
        )
        binding.bottomActionView.setClickListener(object : FolderActionView.FolderActionCallback {
            override fun onRenameClick(view: View) {
                // Rename acts only in select mode and uses the first selected folder; the
                // selectCount observer enables it only when exactly one is selected.
                if (!isSelectMode()) {
                    return
                }
                //单选重命名
                binding.bottomActionView.showRenameFolderDialog(
                    adapter?.selectFolders?.get(0), actionType
                )
            }

            override fun onDeleteClick(view: View) {
                if (!isSelectMode()) {
                    return
                }
                adapter?.selectFolders?.let {
                    binding.bottomActionView.showDeleteFolderDialog(
                        it,
                        actionType
                    )
                }
            }


            // Both results take the same path whether or not they succeeded: leave select mode,
            // reload through loadData(true), which becomes loadFolders(false), and bring back the
            // action button.
            override fun onDeleteResult(deleteSuccess: Boolean) {
                exitSelectMode()
                loadData(true)
                viewModel?.showActionButton?.value = true
            }

            override fun onRenameResult(success: Boolean) {
                exitSelectMode()
                loadData(true)
                viewModel?.showActionButton?.value = true
            }
        })
        activity?.let {
            // selectCount is shared by every page, so updates are ignored unless this fragment is
            // the current page; e.g. a count of 2 enables delete but disables rename, while
            // exitSelectMode's 0 hides the bar.
            viewModel?.selectCount?.observe(this@FolderFragment, Observer {
                val currentPage = viewModel?.curSelectPage?.value
                if (currentPage != this@FolderFragment) {
                    return@Observer
                }
                if (isSelectMode()) {
                    binding.bottomActionView.enableRename(selectNum() == 1)
                    binding.bottomActionView.enableDelete(selectNum() > 0)
                } else {
                    binding.motionLayout.hideActionBar()
                    viewModel?.showSelectAll?.value = true
                }
            })
        }
    }

    override fun clickFloatButton() {
        // The statistic is sent before the click guard, so throttled taps are counted too.
        StatisticsManager.getInstance()
            .sendWithExpands(
                "space",
                "add_click",
                arrayOf("folder", actionType),
                false
            )
        if (!ClickGuard.isAllowed()) return
        activity?.let {
            val floatButtonDialog = createFloatButtonDialog()
            floatButtonDialog.click(
                it,
                it.supportFragmentManager,
                "dialogFragment"
            )
        }
    }

    override fun selectNum(): Int {
        // Reports 0 when the adapter is null.
        return adapter?.selectFolders?.size ?: 0
    }

    override fun refreshCloudState(entity: CloudEntity?) {
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun loadFolders(createDefaultIfEmpty: Boolean) {
        // Without write permission nothing loads; a null activity skips the check and is caught by
        // the liveness test below.
        if (activity != null && !RequestPermissionsUtils.instance.checkWritePermissions(activity!!)
        ) {
            return
        }
        ThreadUtils.runInBackground {
            val fileType = HidePathManager.actionTypeToFileType(actionType)
            // Folders whose names are in fixedFolderNames never reach the grid;
            // createDefaultIfEmpty is passed through to the query.
            val list = AppGlobals.queryFolders(fileType, createDefaultIfEmpty).filterNot {
                HidePathManager.fixedFolderNames.contains(it.name)
            }
            val folders = list.map { folder ->
                // stop when the host activity is gone
                if (activity?.isFinishing != false || activity?.isDestroyed != false) return@runInBackground
                val folderPath = FileStorage.instance.resolvePath(false, folder.name, fileType)
                FolderBean(folder.name, folderPath, folder, actionType).apply {
                    folderSize = folder.size
                }
            }
            Logger.writeDebugLog(
                "FileManager",
                "Load folders in file dir list, type=" + HidePathManager.actionTypeToFileType(
                    actionType
                ) + "  count=" + folders.size
            )
            // The activity is checked again because it may finish while the query runs.
            ThreadUtils.runOnMainThread {
                if (activity?.isFinishing != false || activity?.isDestroyed != false)
                    return@runOnMainThread
                adapter?.setData(folders)
                // Reapplies the stored order after setData, since the query result arrives
                // unsorted.
                sortData(sortInfo)
                val currentPage = viewModel?.curSelectPage?.value
                if (currentPage == this@FolderFragment) {
                    // Tells other pages a refresh is needed only when this page is current and
                    // shows at least one folder.
                    viewModel?.needRefreshAllPage?.value = adapter?.folders?.size != 0
                }
                StatisticsManager.getInstance().sendWithExpands(
                    "space",
                    "folders_list_show",
                    arrayOf(actionType, adapter?.itemCount.toString()),
                    false
                )
            }
        }
    }


    override fun changeSelectAll(selectAll: Boolean): Boolean {
        // Selection is always cleared first; select-all with items fills it from the adapter's
        // folders, and a false flag leaves select mode on with nothing chosen.
        adapter?.selectFolders?.clear()
        adapter?.isSelectMode = true
        if (selectAll) {
            if ((adapter?.itemCount ?: 0) != 0) {
                // Returns false only when items exist but the folder list is null.
                adapter?.selectFolders?.addAll(adapter?.folders ?: return false)
                binding.motionLayout.showActionBar()
                viewModel?.showSelectAll?.value = false
            }
        }
        adapter?.notifyDataSetChanged()
        // Publishing the count drives the observer that sets the rename and delete buttons.
        viewModel?.selectCount?.value = adapter?.selectFolders?.size
        return true
    }

    override fun loadData(refresh: Boolean) {
        // The flag is inverted: a refresh never asks for a default folder, while a plain load
        // does.
        loadFolders(!refresh)
    }

    override fun isSelectMode(): Boolean {
        return adapter?.isSelectMode ?: false
    }

    override fun clickSort(isFolderPage: Boolean) {
        activity?.let {
            val sortFileDialog =
                SortFileDialog(it, sortInfo, actionType, isFolderPage) { data: SortFileDialog.SortInfo ->
                    sortData(data)
                    // Sorts first, then persists the choice under this action type with the same
                    // flag that initView reads back.
                    SortFileDialog.saveSortInfo(actionType, data, true)
                }
            activity?.let {
                BaseCommonDialogManager.safetyShowDialog(it, sortFileDialog)
            }
        }
    }

    fun sortData(data: SortFileDialog.SortInfo?) {
        // Stored even when null, so a later load reuses exactly what was last applied.
        sortInfo = data
        // filterIsInstance drops any adapter item that is not a FolderBean before sorting.
        var folderList = adapter?.folders?.filterIsInstance<FolderBean>()
        // TOP sorts ascending and DOWN descending; e.g. names "b","a" become "a","b" under TOP
        // NAME and stay "b","a" under DOWN NAME, and equal keys keep their order.
        if (data?.sortModel == SortFileDialog.SortModel.TOP) {
            folderList = when (data.sortType) {
                SortFileDialog.SortType.NAME -> {
                    folderList?.sortedBy { it.file.name }
                }
                SortFileDialog.SortType.ADD_TIME -> {
                    folderList?.sortedBy { it.file.addTime }
                }
                SortFileDialog.SortType.CREATE_TIME -> {
                    folderList?.sortedBy { it.file.createTime }
                }
                SortFileDialog.SortType.FILE_SIZE -> {
                    folderList?.sortedBy { it.folderSize }
                }
            }
        } else if (data?.sortModel == SortFileDialog.SortModel.DOWN) {
            folderList = when (data.sortType) {
                SortFileDialog.SortType.NAME -> {
                    folderList?.sortedByDescending { it.file.name }
                }
                SortFileDialog.SortType.ADD_TIME -> {
                    folderList?.sortedByDescending { it.file.addTime }
                }
                SortFileDialog.SortType.CREATE_TIME -> {
                    folderList?.sortedByDescending { it.file.createTime }
                }
                SortFileDialog.SortType.FILE_SIZE -> {
                    folderList?.sortedByDescending { it.folderSize }
                }
            }
        }
        Logger.debug("SortInfo", folderList?.size)
        // A null sort or another model still resets the adapter with the unsorted filtered list.
        if (folderList != null) {
            adapter?.setData(folderList)
        }
    }

    override fun isSelectAll(): Boolean {
        // An empty list never counts as all selected.
        if (adapter?.folders?.size != 0) {
            return adapter?.selectFolders?.size == adapter?.folders?.size
        }
        return false
    }

    override fun exitSelectMode() {
        // Setting the count to 0 lets the observer hide the action bar and restore select-all when
        // this page is current.
        adapter?.isSelectMode = false
        viewModel?.selectCount?.value = 0
    }
}
