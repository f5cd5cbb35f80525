/*
 * Shows the hidden files of one action type in a RecyclerView and drives a selection mode with an
 * animated bottom operation bar. onViewCreated calls initView, which copies actionType from the
 * activity-scoped HideFileViewModel and builds the presenter, sort settings, adapter and empty
 * state from it. onResume then calls loadLocalFiles, which reads and time-sorts files on a
 * background thread and hands them to loadLocalFileSuccess on the main thread; that method sorts
 * them through sortData and fills the adapter. Selection state is shared with the host through the
 * view model's selectCount, showSelectAll, curSelectPage and needRefreshAllPage values, and
 * adapter item clicks come back through clickItemUpdateUi.
 */
package com.talrobex.hidemaster.rebuild.hidefile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrobex.cloudbackup.data.CloudEntity
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.storage.getFiles
import com.talrobex.hide.storage.getRecycleFiles
import com.talrobex.hidemaster.R
import app.ui.binding.FragmentAllFilesBinding
import com.talrobex.hidemaster.divider.DividerGridItemDecoration
import app.hide.config.view.hide
import app.hide.config.view.setVisibleIf
import com.talrobex.hidemaster.rebuild.hidefile.contract.SelectPage
import com.talrobex.hidemaster.rebuild.hidefile.viewmodel.HideFileViewModel
import com.talrobex.hidemaster.ui.activity.operation.BaseUiView
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialogManager
import com.talrobex.hidemaster.ui.activity.operation.dialog.SortFileDialog
import com.talrobex.hidemaster.ui.filedir.OperationAdapter
import com.talrobex.hidemaster.ui.floatingactionbutton.FloatButtonDialog
import com.talrobex.hidemaster.ui.widget.animator.AlbumItemAnimator
import com.talrobex.hidemaster.util.ClickGuard
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.analytics.ActionMapper
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.util.sendFileListStatistics
import com.talrobex.hidemaster.work.presenter.OperationHidePresenter

class HideFileFragment : Fragment(), SelectPage, BaseUiView {

    /**
     * Created once per fragment instance, so every onCreateView returns the same view hierarchy
     * and the init methods can run again on views that are already set up.
     */
    val binding: FragmentAllFilesBinding by lazy { FragmentAllFilesBinding.inflate(layoutInflater) }
    /**
     * Stays empty until initView copies it from the view model; it is matched against entries of
     * HidePathManager.getActionTypes().
     */
    var actionType = ""

    /**
     * Scoped to the activity so the host and sibling pages see the same values; if first read
     * while detached, the lazy delegate keeps the null result.
     */
    private val viewModel by lazy {
        activity?.let {
            ViewModelProvider(it).get(HideFileViewModel::class.java)
        }
    }

    /**
     * The bottom bar belongs to the activity layout, not this fragment's binding, and is looked up
     * only once.
     */
    private val webBottomView by lazy {
        activity?.findViewById<View>(R.id.webBottomView)
    }

    /**
     * 67dp converted to pixels and passed to the presenter's show or hide animation.
     */
    private var bottomBarHeight = DensityUtils.dpToPx(67f)

    var adapter: OperationAdapter? = null
    private var sortInfo: SortFileDialog.SortInfo? = null
    private var presenter: OperationHidePresenter? = null
    private var isRecycle = false

    /**是否上报第一次统计*/
    private var postFirstStatistics: Boolean = false

    /**
     * Builds a new dialog on each read; its arguments carry the action list for actionType and the
     * intent's directory flag, and its callback reloads the list.
     */
    private val floatButtonDialog: FloatButtonDialog
        get() {
            val dialog =
                FloatButtonDialog("list", {
                    loadLocalFiles(
                        actionType,
                        true
                    )
                })
            val bundle = Bundle()
            bundle.putBoolean("dialogFragmentFromMain", false)
            bundle.putStringArrayList(
                "dialogActionList",
                java.util.ArrayList<String>(ActionMapper.getActionList(actionType))
            )
            bundle.putBoolean(
                "galviLinIsDirClick",
                activity?.intent?.getBooleanExtra("galviLinIsDirClick", false) ?: false
            )
            bundle.putString("actionType", actionType)
            dialog.arguments = bundle
            return dialog
        }

    /**
     * Adapter click callback. isAllSelect compares counts, for example 3 items with 3 selected
     * gives true. In single-choice mode, the third callback flag adds one to selectCount and its
     * absence subtracts one, never below 0; outside that mode the normal bar is restored.
     */
    private fun clickItemUpdateUi(isEditMoreClick: Boolean, isSelectAll: Boolean) {
        val size = adapter?.selectedItems?.size ?: 0
        adapter?.isAllSelect = (adapter?.items?.size == size ?: 0)
        if (adapter?.isSingleChoice == true) {
            if (isEditMoreClick) {
                LogUtils.d(TAG, "--clickItemUpdateUi-$isEditMoreClick--$actionType")
                if (HidePathManager.isRecycleType(actionType)) StatisticsManager.getInstance()
                    .sendNormal("space", "recycle_press_select", false)
                changeBottomUi(false)
            }
            if (isSelectAll) {
                viewModel?.selectCount?.value =
                    (viewModel?.selectCount?.value ?: 0) + 1
            } else {
                viewModel?.selectCount?.value = ((viewModel?.selectCount?.value ?: 0) - 1).coerceAtLeast(0)
            }
        } else {
            changeBottomUi(true)
        }
        // Rebinds every row only when edit mode is entered, so each row shows its selection state.
        if (isEditMoreClick) {
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Indices 0 to 3 and 5 each get their own empty-state icon and tip; any other action type
     * keeps the layout's defaults.
     */
    private fun initViewVisibility() {
        when {
            actionType == HidePathManager.getActionTypes()[0] -> {
                binding.layoutEmpty.setIcon(R.drawable.empty_state_photo).setTips(getString(R.string.no_photo_add_now))
            }
            actionType == HidePathManager.getActionTypes()[1] -> {
                binding.layoutEmpty.setIcon(R.drawable.empty_state_videos).setTips(getString(R.string.no_video_add_now))
            }
            actionType == HidePathManager.getActionTypes()[2] -> {
                binding.layoutEmpty.setIcon(R.drawable.empty_state_docs).setTips(getString(R.string.no_docs_add_now))
            }
            actionType == HidePathManager.getActionTypes()[3] -> {
                binding.layoutEmpty.setIcon(R.drawable.empty_state_music).setTips(getString(R.string.no_music_add_now))
            }
            actionType == HidePathManager.getActionTypes()[5] -> {
                binding.layoutEmpty.setIcon(R.drawable.empty_state_files).setTips(getString(R.string.no_files))
            }
        }
        isRecycle = actionType == HidePathManager.getActionTypes()[5]
        // Once a ViewStub has inflated it has no parent, so the parent check stops a second
        // inflate of an already replaced stub.
        if (isRecycle) {
            binding.textViewDes.hide()
            if (binding.webBottomViewRecycle.parent != null) binding.webBottomViewRecycle.inflate()
        } else {
            if (binding.webBottomViewNormal.parent != null) binding.webBottomViewNormal.inflate()
        }
        // Collapses the activity's bottom bar to zero height so it starts hidden until
        // changeBottomUi animates it.
        webBottomView?.layoutParams?.apply {
            height = 0
            webBottomView?.layoutParams = this
        }
    }

    /**
     * Indices 0 and 1 use a 4-column grid and all other types a linear list.
     */
    private fun initRecyclerView() {
        if (actionType == HidePathManager.getActionTypes()[0] || actionType == HidePathManager.getActionTypes()[1]) {
            binding.recycler.layoutManager = GridLayoutManager(activity, 4)
        } else {
            binding.recycler.layoutManager = LinearLayoutManager(activity)
        }
        binding.recycler.itemAnimator = AlbumItemAnimator()
        // The count check keeps a reused view from getting a second divider decoration.
        if (binding.recycler.itemDecorationCount == 0) binding.recycler.addItemDecoration(DividerGridItemDecoration(requireActivity()))
        adapter = OperationAdapter("from_all_files", true, actionType) { isEditMoreClick, _, isSelectAll ->
            clickItemUpdateUi(isEditMoreClick, isSelectAll)
        }
        binding.recycler.adapter = adapter
    }

    /**
     * actionType must be set first because the presenter, sort settings, recycler and empty state
     * are all keyed on it.
     */
    private fun initView() {
        actionType = viewModel?.actionType?.value ?: ""
        presenter = OperationHidePresenter(this, actionType)
        sortInfo = SortFileDialog.loadSortInfo(actionType, false)
        binding.layoutEmpty.setOnClickListener { loadLocalFiles(actionType, false) }
        initRecyclerView()
        initViewVisibility()
    }

    /**
     * showSelectAll holds the current bar mode, so a repeat request returns before the animation
     * runs again. With a null adapter, the elvis return leaves before showSelectAll is assigned.
     */
    private fun changeBottomUi(showNormal: Boolean) {
        if(showNormal==viewModel?.showSelectAll?.value) return
        webBottomView?.let {
            presenter?.startAnimation(it, !showNormal, bottomBarHeight)
            presenter?.showOperationMenu(activity, it, actionType, this@HideFileFragment, adapter?.selectedItems ?: return)
        }
        viewModel?.showSelectAll?.value = showNormal
    }

    /**
     * Statistics are sent once per fragment instance. For index 5 the first block sets the flag,
     * so sendFileListStatistics is skipped for it. A null list changes nothing else.
     */
    fun loadLocalFileSuccess(listModel: MutableList<HideFile>?) {
        if (!postFirstStatistics && actionType == HidePathManager.getActionTypes()[5]) {
            postFirstStatistics = true
            StatisticsManager.getInstance().sendWithExtra("space", "recycle_list_show", listModel?.size.toString(),  false)
        }
        listModel?.let { list ->
            if (!postFirstStatistics) {
                postFirstStatistics = true
                sendFileListStatistics(list.size, actionType)
            }
            // Recycle lists keep the newest-first order from loadLocalFiles, and other types go
            // through the saved sort settings.
            if (!HidePathManager.isRecycleType(actionType)) sortData(sortInfo, list) else adapter?.setItems(list)
            val selectPage = viewModel?.curSelectPage?.value as? SelectPage
            // needRefreshAllPage is written only while this fragment is the selected page: true if
            // it has items.
            if (selectPage == this) {
                viewModel?.needRefreshAllPage?.value = adapter?.items?.size != 0
            }
            binding.layoutEmpty.setVisibleIf((adapter?.items?.size ?: 0) == 0)
        }

    }

    /**
     * Storage is read off the main thread and sorted newest first by swapping the compareValues
     * arguments, for example times 5, 9 and 2 become 9, 5, 2. The result is posted back to the
     * main thread.
     */
    fun loadLocalFiles(actionType: String, isUpdate: Boolean) {
        val fileType = HidePathManager.actionTypeToFileType(actionType)
        ThreadUtils.runOnBackground {
            val files = if (fileType == HideFile.FileType.RECYCLE) {
                getRecycleFiles(true).sortedWith { f1: HideFile, f2: HideFile ->
                     compareValues(f2.time, f1.time)
                }
            } else {
                getFiles(fileType, true).sortedWith { f1: HideFile, f2: HideFile ->
                    compareValues( f2.time, f1.time)
                }
            }
            ThreadUtils.runOnMainThread { loadLocalFileSuccess(files.toMutableList()) }
        }
    }

    /**
     * Stores the settings, then sorts: TOP sorts ascending and DOWN descending, for example names
     * b, a, c under DOWN become c, b, a. Null settings or another model keep the input order.
     * compareValues puts nulls first, and CREATE_TIME and ADD_TIME both compare time.
     */
    fun sortData(sortInfo: SortFileDialog.SortInfo?, listModel: MutableList<HideFile>?) {
        this.sortInfo = sortInfo
        var sortAlbums: List<HideFile> = listModel ?: java.util.ArrayList()
        if (sortInfo != null && sortInfo.sortModel === SortFileDialog.SortModel.TOP) {
            when (sortInfo.sortType) {
                SortFileDialog.SortType.CREATE_TIME -> sortAlbums =
                    sortAlbums.sortedWith { f1: HideFile, f2: HideFile ->
                        compareValues(f1.time, f2.time)
                    }
                SortFileDialog.SortType.NAME -> sortAlbums = sortAlbums.sortedWith { f1: HideFile, f2: HideFile ->
                    compareValues(f1.name, f2.name)
                }
                SortFileDialog.SortType.FILE_SIZE -> sortAlbums =
                    sortAlbums.sortedWith { f1: HideFile, f2: HideFile ->
                        compareValues(f1.size, f2.size)
                    }
                SortFileDialog.SortType.ADD_TIME -> sortAlbums = sortAlbums.sortedWith { f1: HideFile, f2: HideFile ->
                    compareValues(f1.time, f2.time)
                }
                else -> {}
            }
        } else if (sortInfo != null && sortInfo.sortModel === SortFileDialog.SortModel.DOWN) {
            when (sortInfo.sortType) {
                SortFileDialog.SortType.CREATE_TIME -> {
                    sortAlbums = sortAlbums.sortedWith { f1: HideFile, f2: HideFile ->
                        compareValues(
                            f2.time,
                            f1.time
                        )
                    }
                }
                SortFileDialog.SortType.NAME -> {
                    sortAlbums = sortAlbums.sortedWith { f1: HideFile, f2: HideFile ->
                        compareValues(
                            f2.name,
                            f1.name
                        )
                    }
                }
                SortFileDialog.SortType.FILE_SIZE -> {
                    sortAlbums = sortAlbums.sortedWith { f1: HideFile, f2: HideFile ->
                        compareValues(
                            f2.size,
                            f1.size
                        )
                    }
                }
                SortFileDialog.SortType.ADD_TIME -> {
                    sortAlbums = sortAlbums.sortedWith { f1: HideFile, f2: HideFile ->
                        compareValues(
                            f2.time,
                            f1.time
                        )
                    }
                }
                else -> {}
            }
        }
        // Copying gives the adapter a fresh list even when no sort ran and the input is the
        // adapter's own items, as it is when called from clickSort.
        val userModelList = ArrayList<HideFile>()
        userModelList.addAll(sortAlbums)
        adapter?.setItems(userModelList)
    }
    /**
     * The statistic is sent before the click guard, so clicks that are throttled are still
     * counted.
     */
    override fun clickFloatButton() {
        StatisticsManager.getInstance().sendWithExpands("space", "add_click", arrayOf("list", actionType), false)
        if (!ClickGuard.isAllowed()) return
        activity?.let {
            val dialog = floatButtonDialog
            dialog.click(it, it.supportFragmentManager, "dialogFragment")
        }
    }

    override fun selectNum(): Int {
        return adapter?.selectedItems?.size ?: 0
    }

    /**
     * Always enters single-choice mode and clears the selection. When selectAll is true and the
     * list is not empty, every item is selected and the operation menu is shown. When it is false,
     * the selection is cleared but select mode stays on. Returns true in every case.
     */
    override fun changeSelectAll(selectAll: Boolean): Boolean {
        // Matches the literal "recycle" rather than an entry of getActionTypes().
        if (selectAll&&actionType=="recycle"){
            StatisticsManager.getInstance().sendWithExtra("space", "recycle_all_select", "${adapter?.itemCount ?: 0 }", false)
        }
        adapter?.isSingleChoice = true
        adapter?.selectedItems?.clear()
        if (selectAll && (adapter?.itemCount ?: 0 != 0)) {
            adapter?.items?.let { adapter?.selectedItems?.addAll(it) }
            changeBottomUi(false)
        }
        adapter?.notifyDataSetChanged()
        viewModel?.selectCount?.value = adapter?.selectedItems?.size
        return true
    }

    /**
     * The dialog callback re-sorts the current adapter items and saves the choice with the same
     * false flag that initView uses to load it.
     */
    override fun clickSort(isFolderPage: Boolean) {
        val activity = activity ?: return
        val sortDialog = SortFileDialog(activity, sortInfo, actionType, isFolderPage) {
            sortData(it, adapter?.items)
            SortFileDialog.saveSortInfo(actionType, it, false)
        }
        sortDialog.setIsFileSort(true)
        this.activity?.let { BaseCommonDialogManager.safetyShowDialog(it, sortDialog) }
    }

    override fun loadData(refresh: Boolean) {
        loadLocalFiles(actionType, refresh)
    }

    /**
     * An empty list counts as not all selected, even though both counts are 0.
     */
    override fun isSelectAll(): Boolean {
        if (adapter == null) return false
        if (adapter?.items?.size == 0) return false
        return adapter?.selectedItems?.size == adapter?.items?.size
    }

    /**
     * showSelectAll is set again after changeBottomUi so the flag is true even when that method
     * left before assigning it.
     */
    override fun exitSelectMode() {
        adapter?.isSingleChoice = false
        adapter?.selectedItems?.clear()
        adapter?.notifyDataSetChanged()
        changeBottomUi(true)
        viewModel?.selectCount?.value = 0
        viewModel?.showSelectAll?.value = true
    }

    override fun refreshCloudState(entity: CloudEntity?) {
        adapter?.refreshCloudStatus(entity)
    }

    /**
     * After a delete, move or unhide, the selection is cleared while select mode stays on, and the
     * action button is shown again. Other tags leave the UI unchanged.
     */
    override fun updateUi(tag: String?) {
        when (tag) {
            "deleteFileTag", "moveFileDirTag", "unHideFileTag" -> {
                changeSelectAll(false)
                viewModel?.showActionButton?.value = true
            }
            "share_tag" -> {
            }
        }
    }

    override fun confirmClick() {

    }

    /**
     * Returns the lazily created binding root, so the same view comes back on each call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Reloads on every resume so that changes made in other screens appear in the list.
     */
    override fun onResume() {
        super.onResume()
        loadLocalFiles(actionType,true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity, initView is skipped and actionType stays empty.
        if (activity == null) return
        initView()
    }

    /**
     * Select mode is the adapter's single-choice flag, and it reads as false when there is no
     * adapter.
     */
    override fun isSelectMode(): Boolean {
        return adapter?.isSingleChoice ?: false
    }

    companion object{
        private const val TAG = "HideFileFragment"
    }
}
