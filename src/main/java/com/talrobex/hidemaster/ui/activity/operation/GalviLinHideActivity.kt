/*
 * Shows one category's hidden files in a four-column grid or a single-column list, chosen by the
 * actionType extra, and drives selection mode, sorting, a bottom action bar, cloud-sync status and
 * an optional native ad. Data flows from OperationHidePresenter.handleResult into
 * loadLocalFileSuccess, which fills the OperationAdapter, reapplies the saved sort and toggles the
 * empty view. Item clicks return through clickItemUpdateUi, which asks the presenter to show or
 * hide the bottom bar and invalidates the menu so onPrepareOptionsMenu can resync it. Cloud task
 * callbacks arrive between onResume, which registers the listener, and onDestroy, which removes
 * it, and they refresh the adapter and the cloud menu item. The native ad scene is registered in
 * initView, shown through a posted runnable when AdManager reports a load, and torn down in
 * onDestroy.
 */
package com.talrobex.hidemaster.ui.activity.operation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hide.config.view.hide
import app.hide.config.view.show
import com.talrobex.cloudbackup.CloudSyncManager as CloudTaskUtils
import com.talrobex.cloudbackup.TaskListener
import com.talrobex.cloudbackup.data.CloudEntity
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.google.account.GoogleAccountHelper
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.media.isImage
import com.talrobex.hide.media.isVideo
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ads.AdIds
import com.talrobex.hidemaster.ads.AdManager
import com.talrobex.hidemaster.base.BaseActivity
import com.talrobex.hidemaster.cloud.CloudSyncManager
import com.talrobex.hidemaster.divider.DividerGridItemDecoration
import com.talrobex.hidemaster.lib.core.data.SettingsStore
import com.talrobex.hidemaster.permission.PermissionFragment
import com.talrobex.hidemaster.rebuild.hidefile.widget.EmptyView
import com.talrobex.hidemaster.ui.activity.cloud.CloudBackupActivity
import com.talrobex.hidemaster.ui.activity.cloud.CloudBackupSettingActivity
import com.talrobex.hidemaster.ui.activity.operation.dialog.SortFileDialog
import com.talrobex.hidemaster.ui.filedir.OperationAdapter
import com.talrobex.hidemaster.ui.floatingactionbutton.FloatButtonDialog
import com.talrobex.hidemaster.ui.widget.GuidePopWindow
import com.talrobex.hidemaster.ui.widget.animator.AlbumItemAnimator
import com.talrobex.hidemaster.util.ClickGuard
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.GoogleSignInUtils
import com.talrobex.hidemaster.util.RateDialogHelper
import com.talrobex.hidemaster.util.RequestPermissionsUtils
import com.talrobex.hidemaster.util.album.AlbumManager
import com.talrobex.hidemaster.util.analytics.ActionMapper
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.util.updateTitleCloudStatus
import com.talrobex.hidemaster.work.contract.BaseGalviLinContract
import com.talrobex.hidemaster.work.data.LocalSettings
import com.talrobex.hidemaster.work.presenter.OperationHidePresenter
import java.util.ArrayList

/**
 * 各个分类的文件操作页
 */
class GalviLinHideActivity :
    BaseActivity<OperationHidePresenter>(),
    BaseGalviLinContract.IView,
    BaseUiView,
    TaskListener,
    AdManager.OnNativeAdLoadedListener {

    /**
     * Set from the result of AdManager.showNativeAd and cleared by its failure callback;
     * showPreviewFileNative skips while it is true, so a second load report does not show the ad
     * twice.
     */
    private var mIsNativeAdShowing = false

    override fun createPresenter(): OperationHidePresenter {
        // actionType is a lazy delegate read from the intent here, so the presenter is built with
        // the category the activity was launched for.
        return OperationHidePresenter(this, actionType)
    }

    /**
     * Kept from onCreateOptionsMenu so loadLocalFileSuccess, onResume and the cloud callbacks can
     * update menu items outside the menu callbacks; it is null until the menu is first created,
     * and every use is null-checked.
     */
    private var mMainMenu: Menu? = null
    var cloudWindowGuide: GuidePopWindow? = null //用来显示云服务的pop提示用户打开同步功能
    /**
     * Set when the user leaves for a cloud page from the menu; the next onResume reloads the files
     * and clears it, so returning from those pages refreshes the list once.
     */
    private var mFromCloudSettingPage = false

    var adapter: OperationAdapter? = null

    /**
     * 原生广告容器
     */
    private var mNativeContainer: View? = null

    /**
     * Non-null only for "photo" and "video"; the same value is used to register, show, destroy and
     * unregister the ad, so it must stay unchanged after initView.
     */
    private var acceptNativeScene: String? = null

    private val actionType: String by lazy {
        // A missing extra becomes an empty string, which matches none of the named cases in this
        // class and so falls into every else branch.
        intent.getStringExtra("actionType") ?: ""
    }

    private val folderPath: String by lazy {
        intent.getStringExtra(EXTRA_DIR_NAME) ?: ""
    }

    /**
     * Loaded from SortFileDialog in initView and replaced on each sortData call, so a reload in
     * loadLocalFileSuccess reapplies the last chosen order.
     */
    private var sortInfo: SortFileDialog.SortInfo ?= null
    /**
     * Height in pixels handed to the presenter whenever the bottom action bar is shown or hidden;
     * set once in initViewVisibility.
     */
    private var measuredHeight = 0
    /**
     * Resolved lazily so the lookup runs only after initViewVisibility has inflated one of the two
     * ViewStubs that provide this id.
     */
    private val webBottomView: View by lazy {
        findViewById<View>(R.id.webBottomView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_operation_image_hide
    }

    /**
     * The action type at index 5 gets the fixed recycle-bin string; any other type uses the
     * display name passed to start, or empty text when that extra is absent.
     */
    private val mainTitle: String
        get() = if (actionType == HidePathManager.getActionTypes()[5]) {
            resources.getString(R.string.recycle_bin)
        } else {
            intent.getStringExtra(EXTRA_NAME_HIDE_CODE).orEmpty()
        }


    /**
     * The first two action types get a four-column grid and all others a single-column list; the
     * adapter's click callback forwards its first argument to clickItemUpdateUi as the long-click
     * flag.
     */
    private fun initRecyclerView() {
        if (actionType == HidePathManager.getActionTypes()[0] || actionType == HidePathManager.getActionTypes()[1]) {
            findViewById<RecyclerView>(R.id.recyclerViewOperation).layoutManager =
                GridLayoutManager(this, 4)
        } else {
            findViewById<RecyclerView>(R.id.recyclerViewOperation).layoutManager =
                LinearLayoutManager(this)
        }
        findViewById<RecyclerView>(R.id.recyclerViewOperation).itemAnimator =
            AlbumItemAnimator()
        findViewById<RecyclerView>(R.id.recyclerViewOperation)
            .addItemDecoration(DividerGridItemDecoration(this))
        adapter = OperationAdapter("from_dir_files", true, actionType) { multiModel, _, _ ->
            clickItemUpdateUi(multiModel)
        }
        findViewById<RecyclerView>(R.id.recyclerViewOperation).adapter = adapter
    }

    private fun initViewVisibility() {

        // The index-5 type uses 47dp and every other type 67dp; the value is converted to pixels
        // once and reused by every bottom-bar transition.
        measuredHeight = if (actionType == HidePathManager.getActionTypes()[5]) {
            DensityUtils.dp2px(this, 47f)
        } else {
            DensityUtils.dp2px(this, 67f)
        }

        // 回收目录下隐藏添加按钮
        val pathName = intent.getStringExtra(EXTRA_DIR_NAME)
        // Any directory name containing "recycle" hides the add button, independent of the
        // action-type check that follows.
        pathName?.let {
            if (it.contains("recycle")) {
                findViewById<AppCompatImageView>(R.id.multiple_actions).hide()
            }
        }

        // 回收站
        if (actionType == HidePathManager.getActionTypes()[5]) {
            findViewById<AppCompatImageView>(R.id.multiple_actions).hide()
            findViewById<AppCompatTextView>(R.id.textViewDes).show()
            // Only one stub is inflated per launch; the recycle layout keeps all its actions,
            // while the normal layout hides the rotate row right after inflating.
            findViewById<ViewStub>(R.id.webBottomViewRecycle).inflate()
        } else {
            findViewById<ViewStub>(R.id.webBottomViewNormal).inflate()
            webBottomView.findViewById<LinearLayout>(R.id.layoutRotate).hide()
        }
        // The bar starts collapsed at height 0; the presenter later resizes it using
        // measuredHeight when selection begins.
        val layoutParams = webBottomView.layoutParams
        layoutParams.height = 0
        webBottomView.layoutParams = layoutParams

    }

    /**
     * Returns true only when the guide was actually shown; initView falls back to the rating
     * prompt on false.
     */
    private fun showCloudGuideWindow(): Boolean {
        // Skips when this category already showed the guide, Drive access is granted, a Google
        // account is stored, or system cloud backup is off.
        if (LocalSettings.isCloudHasShowPopWindow(actionType) || GoogleSignInUtils.isDriveAccessGranted()
            || !TextUtils.isEmpty(LocalSettings.getGoogleAccount())
            || !LocalSettings.isAppSystemCloudBackup()
        ) {
            return false
        } else {
            if (cloudWindowGuide == null) {
                cloudWindowGuide = GuidePopWindow(this)
            }
            // One popup instance is reused, and a visible one is dismissed first so showAsDropDown
            // is never called on a window already on screen.
            if (cloudWindowGuide?.isShowing == true) {
                cloudWindowGuide?.dismiss()
            }
            // Horizontal offset is a quarter of the screen width minus 50dp; on a 1080px-wide
            // screen where 50dp converts to 150px, x is 270 - 150 = 120.
            val x = DensityUtils.getScreenWidth(this) * 0.25 - DensityUtils.dp2px(this, 50f)
            // Marked as shown before the user responds, so a guide that is dismissed without a
            // choice still does not reappear for this category.
            LocalSettings.setCloudHasShowPopWindow(actionType, true)
            cloudWindowGuide?.setCancelListener(View.OnClickListener {
                StatisticsManager.getInstance().sendNormal(
                    "cloud",
                    ActionMapper.getCloudGuideCancelEvent(actionType),
                    false
                )
                cloudWindowGuide?.dismiss()
            })
            cloudWindowGuide?.setConfirmListener(View.OnClickListener {
                StatisticsManager.getInstance().sendNormal(
                    "cloud",
                    ActionMapper.getCloudGuideConfirmEvent(actionType),
                    false
                )
                startActivity(CloudBackupActivity.newIntent("from_main"))
                cloudWindowGuide?.dismiss()
            })
            // Anchored under the toolbar, which must already be laid out; initView calls this from
            // a RecyclerView post for that reason.
            cloudWindowGuide?.showAsDropDown(findViewById<View>(R.id.toolbar), x.toInt(), 0)
            StatisticsManager.getInstance().sendNormal(
                "cloud", ActionMapper.getCloudGuideShowEvent(actionType),
                false
            )
            return true
        }

    }

    /**
     * Builds a new dialog on each read, so its arguments always reflect the current intent extras
     * and action type.
     */
    private val floatButtonDialog: FloatButtonDialog
        get() {
            val dialog =
                FloatButtonDialog("list")
            val bundle = Bundle()
            bundle.putBoolean("dialogFragmentFromMain", false)
            bundle.putStringArrayList(
                "dialogActionList",
                ArrayList(ActionMapper.getFloatDialogActions(actionType))
            )
            bundle.putString(
                "currentDirName",
                intent.getStringExtra(EXTRA_DIR_NAME)
            )
            bundle.putBoolean(
                "galviLinIsDirClick",
                intent.getBooleanExtra(
                    EXTRA_IS_DIR_CLICK, false
                )
            )
            bundle.putString("actionType", actionType)

            dialog.arguments = bundle
            return dialog
        }

    /**
     * Passing true takes the long-click path, so the bottom bar is shown and every row is rebound.
     */
    override fun updateAdapterSingleChoice() {
        clickItemUpdateUi(true)
    }

    /**
     * A null list leaves the adapter untouched, but the empty view and menu are still updated from
     * whatever items the adapter already holds.
     */
    override fun loadLocalFileSuccess(listModel: MutableList<HideFile>?) {
        if (listModel != null) {
            updateSubTitle(listModel)
            adapter?.setItems(listModel)
            // 已回收不需要排序
            if (actionType != "recycle") {
                sortData(sortInfo)
            }
        }
        if (!postFirstStatistics) {
            listModel?.let {
                it.forEach { file ->
                    when {
                        file.isImage -> {
                        }
                        file.isVideo -> {
                        }
                    }
                }
            }
            postFirstStatistics = true
        }
        val noFileEmptyView = findViewById<EmptyView>(R.id.layoutEmpty)
        // Only HideFile entries are counted, so the empty view appears whenever the adapter holds
        // none of them.
        if (adapter?.items?.filterIsInstance<HideFile>()?.isEmpty() == true) {
            noFileEmptyView.show()
            noFileEmptyView.fillEmptyData(actionType)
        } else {
            noFileEmptyView.hide()
        }

        // The menu is refreshed through the stored reference because onPrepareOptionsMenu runs
        // only after an invalidation.
        presenter.updateCreateMenuUi(mMainMenu, adapter, actionType)
    }

    private var postFirstStatistics = false

    /**
     * Order matters: sortInfo must be loaded before handleResult can lead to loadLocalFileSuccess,
     * the adapter must exist before data arrives, and the ad listener is registered before any
     * load can report.
     */
    override fun initView() {
        sortInfo = SortFileDialog.loadSortInfo(actionType)
        mNativeContainer = findViewById(R.id.native_root)
        acceptNativeScene = getAcceptSceneForNativeAd(actionType)
        acceptNativeScene?.let { AdManager.getInstance().addLoadListener(it, this) }
        initRecyclerView()
        setupBackToolbar(mainTitle)
        presenter.handleResult(folderPath, actionType)
        initViewVisibility()
        findViewById<AppCompatImageView>(R.id.multiple_actions)
            .setOnClickListener {
                // ClickGuard rejects rapid repeat taps, so the floating dialog is not opened
                // twice.
                if (ClickGuard.isClickAllowed()) {
                    StatisticsManager.getInstance().sendWithExpands(
                        "space",
                        "add_click",
                        arrayOf("list", actionType),
                        false
                    )
                    floatButtonDialog.click(
                        this@GalviLinHideActivity,
                        supportFragmentManager,
                        "dialogFragment"
                    )

                }
            }
        val isImport = intent.getBooleanExtra(EXTRA_IMPORT, false)
        if (isImport) {
            // Posted so the toolbar used as the popup anchor is laid out before the guide is
            // placed.
            findViewById<RecyclerView>(R.id.recyclerViewOperation).post {
                // After an import the cloud guide takes priority; the rating prompt is tried only
                // when the guide is not shown.
                if (LocalSettings.isAppSystemCloudBackup() && showCloudGuideWindow()) {
                    LocalSettings.setCloudHasShowPopWindow(actionType, true)
                } else {
                    showFiveStarDialogIfNeed(
                        this@GalviLinHideActivity,
                        actionType,
                        isImport
                    )
                }

            }

        }

    }

    /**
     * All four gates must pass: import origin, the import rating switch, a non-negative scene from
     * RateDialogHelper, and an import count of at least 3.
     */
    private fun showFiveStarDialogIfNeed(context: Context, actionType: String, isFromImport: Boolean) {
        if (!isFromImport) {
            return
        }
        if (!LocalSettings.isFiveStarInImportFileAllowed()) {
            return
        }
        val rateScene = RateDialogHelper.getRateScene(actionType)
        if (rateScene < 0) {
            return
        }
        // The count resets only when the dialog was actually shown; with a count of 3 and a shown
        // dialog it becomes 0, while a count of 2 leaves everything unchanged.
        if (LocalSettings.getRateImportCount() >= 3 && RateDialogHelper.tryShowRateDialog(context, rateScene, null)) {
            LocalSettings.setRateImportCount(0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; any other result leaves the list as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                104 -> {
                    // Request codes 104 and 105 dispatch to the presenter's image and video hide
                    // methods respectively.
                    presenter.hideImageFile()
                }
                105 -> {
                    presenter.hideVideoFile()
                }

                REQUEST_CODE_PICK -> {

                    // A null tag takes the full reload path in updateUi.
                    updateUi(null)
                }

            }
        }
    }

    override fun onBackPressed() {
        adapter?.let {
            // In selection mode Back runs the presenter's title and bottom-bar update and rebuilds
            // the menu instead of finishing the activity.
            if (it.isSingleChoice) {
                presenter.handleTitleBottomUi(
                    it,
                    webBottomView,
                    intent,
                    findViewById<View>(R.id.toolbar),
                    measuredHeight,
                    findViewById<AppCompatImageView>(R.id.multiple_actions),
                    intent.getStringExtra(EXTRA_DIR_NAME)?.contains("recycle") ?: false
                )
                invalidateOptionsMenu()
            } else {
                super.onBackPressed()
            }
        } ?: let {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        Log.d("GalviLin", "$actionType---onCreateOptionsMenu--${adapter?.isSingleChoice}----${adapter?.isAllSelect}")
        menuInflater.inflate(R.menu.picture_select, menu)
        mMainMenu = menu
        menu?.findItem(R.id.action_cloud_state)
            .updateTitleCloudStatus(actionType)
        // The cloud status item is hidden for the recycle category and whenever system cloud
        // backup is off.
        if (TextUtils.equals(actionType, "recycle") || !LocalSettings.isAppSystemCloudBackup()) {
            mMainMenu?.findItem(R.id.action_cloud_state)?.isVisible = false
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending delayed show so the runnable cannot reach the ad after destruction.
        mNativeContainer?.removeCallbacks(mDelayShowNative)
        acceptNativeScene?.let {
            AdManager.getInstance().destroyAd(it)
            // destroyAd and removeLoadListener use the same scene key that initView registered.
            AdManager.getInstance().removeLoadListener(it, this)
        }
        if (cloudWindowGuide?.isShowing == true) {
            cloudWindowGuide?.dismiss()
        }
        // Pairs with addSyncListener in onResume.
        CloudSyncManager.removeSyncListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d("GalviLin", "$actionType---onOptionsItemSelected--${adapter?.isSingleChoice}----${adapter?.isAllSelect}")
        when (item.itemId) {
            R.id.action_cloud_state -> {
                StatisticsManager.getInstance().sendNormal("cloud",
                    ActionMapper.getCloudStateClickEvent(actionType),false)
                // Signed-in users go to the backup settings page and others to the backup entry
                // page; both paths set the flag that triggers a reload in onResume.
                if (GoogleAccountHelper.getController(this).isSignedIn()) {
                    startActivity(CloudBackupSettingActivity.newIntent("from_main"))
                } else {
                    startActivity(CloudBackupActivity.newIntent("from_main"))
                }
                mFromCloudSettingPage = true
            }
            R.id.action_select -> {
                // The presenter updates the select state and calls back, and false updates the
                // title and bottom bar without a full rebind.
                presenter.updateMenuUI(item, adapter, sortInfo) {
                    clickItemUpdateUi(false)
                }
            }
        }

        // Returns the superclass result for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        Log.d("GalviLin", "$actionType---onPrepareOptionsMenu--${adapter?.isSingleChoice}----${adapter?.isAllSelect}")
        // Runs after every invalidateOptionsMenu call, keeping menu items in step with the
        // adapter's selection state.
        presenter.updateCreateMenuUi(menu, adapter, actionType)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // For request 101 a denied result shows the storage alert, and a grant does nothing
            // here.
            101 -> if (checkPermission(
                    grantResults
                )
            ) {
                RequestPermissionsUtils.showStorePermissionAlertDialog(this)
            }
            // For 102 and 103 a full grant continues the audio or playlist move through
            // AlbumManager, while any denial shows the storage alert instead.
            102 -> if (checkPermission(
                    grantResults
                )
            ) {
                RequestPermissionsUtils.showStorePermissionAlertDialog(this)
            } else {
                AlbumManager.moveAudios(this@GalviLinHideActivity)
            }
            103 -> {
                if (checkPermission(grantResults)) {
                    RequestPermissionsUtils.showStorePermissionAlertDialog(this)
                } else {
                    AlbumManager.movePlaylist(this@GalviLinHideActivity)
                }
            }
        }
    }

    /**
     * 有任一权限未授予时返回 true
     */
    private fun checkPermission(grantResults: IntArray): Boolean {
        // An empty grantResults array yields false, so an interrupted request takes the granted
        // branch in the callers.
        for (i in grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        Log.e("GalviLin", "onResume: ${SettingsStore.getInstance().isStorageGranted()}")
        // Storage permission is checked on every resume while it is not granted; request code 107
        // in either callback reloads the files for the current folder.
        if(!SettingsStore.getInstance().isStorageGranted()){
            RequestPermissionsUtils.checkWritePermission(this, object : PermissionFragment.PermissionCallback{
                override fun onPermissionResult(request: Int) {
                    super.onPermissionResult(request)
                    if(request == 107){
                        Log.e("GalviLin", "onPermissionResult: ", )
                        presenter.handleResult(folderPath,actionType)
                    }
                }

                override fun onActivityResult(request: Int) {
                    if(request == 107){
                        Log.e("GalviLin", "onPermissionResult: ", )
                        presenter.handleResult(folderPath,actionType)
                    }
                }
            })
        }
        // The first two action types load ad scene D and refresh the native ad on each resume;
        // refreshAd receives null for types other than "photo" and "video".
        if (actionType == HidePathManager.getActionTypes()[0] || actionType == HidePathManager.getActionTypes()[1]
        ) {
            AdManager.getInstance().loadSceneD(this)
            //刷新下广告
            AdManager.getInstance().refreshAd(this, getAcceptSceneForNativeAd(actionType))
        }
        CloudSyncManager.addSyncListener(this)
        AdManager.getInstance().loadSceneA(this)
        // Refreshed on each resume so the cloud title matches the current sync state when the
        // screen returns to the front.
        mMainMenu?.findItem(R.id.action_cloud_state)
            .updateTitleCloudStatus(actionType)

        // After returning from a cloud page the list reloads, and a guide still showing is
        // dismissed if this category has recorded it as shown.
        if (mFromCloudSettingPage) {
            presenter.handleResult(folderPath, actionType)
            mFromCloudSettingPage = false

            if (LocalSettings.isCloudHasShowPopWindow(actionType)) {
                if (cloudWindowGuide?.isShowing == true) {
                    cloudWindowGuide?.dismiss()
                }
            }
        }
    }

    /**
     * A single Runnable instance, so onLoaded and onDestroy can remove it by identity.
     */
    private val mDelayShowNative: Runnable = Runnable { showPreviewFileNative() }

    /**
     * 显示预览文件原生广告 在退出当前activity时需要销毁
     */
    fun showPreviewFileNative() {
        // Shows only when a scene exists, no ad is already showing and the activity is not
        // finishing; the container is made visible first so the ad has a visible host.
        if (acceptNativeScene != null && !mIsNativeAdShowing && !isFinishing) {
            mNativeContainer?.show()
            mIsNativeAdShowing = AdManager.getInstance()
                .showNativeAd(
                    this,
                    acceptNativeScene,
                    mNativeContainer,
                    false,
                    object : AdManager.ShowCallback {
                        override fun onFailed() {
                            mIsNativeAdShowing = false
                            LogUtils.debug("AdMgr", "showImportFileNativeAd Failed")
                            mNativeContainer?.hide()
                        }

                        override fun onSuccess() {
                            LogUtils.debug("AdMgr", "showImportFileNativeAd Success")
                        }
                    })
            // A false return from showNativeAd hides the container at once, in addition to the
            // onFailed path.
            if (!mIsNativeAdShowing) {
                mNativeContainer?.hide()
            }
        }
    }


    /**
     * Only "photo" and "video" map to a native scene; null turns off the whole ad path for every
     * other type.
     */
    private fun getAcceptSceneForNativeAd(actionType: String): String? {
        return when (actionType) {
            "photo" -> {
                AdIds.AdSceneKeys.importPhotoNative
            }
            "video" -> {
                AdIds.AdSceneKeys.importVideoNative
            }
            else -> {
                null
            }
        }
    }

    override fun onLoaded(scene: String?) {
        LogUtils.debug(OPERATION_TAG, "ready to show native for scene：$scene")

        //保证只出现一次，所以加下面这一句
        mNativeContainer?.removeCallbacks(mDelayShowNative)
        // Removing before posting keeps at most one pending show, even when several loads are
        // reported.
        mNativeContainer?.post(mDelayShowNative)
    }


    /**
     * Cloud callbacks are ignored for the recycle category; valid events switch the menu icon to
     * the syncing drawable and refresh the affected item.
     */
    override fun onTaskStarted(entity: CloudEntity?) {
        if (TextUtils.equals(actionType,"recycle")) {
            return
        }
        entity?.let {
            if (CloudTaskUtils.isValidType(it.event)) {
                adapter?.refreshCloudStatus(it)
                mMainMenu?.findItem(R.id.action_cloud_state)?.setIcon(R.drawable.ic_sync_sync_state)
                mMainMenu?.findItem(R.id.action_cloud_state).updateTitleCloudStatus(actionType)
            }
        }
    }

    override fun onTaskFinished(entity: CloudEntity?) {
        if (TextUtils.equals(actionType,"recycle")) {
            return
        }
        entity?.let {
            // A finished task with event 4, while the activity is not paused and no backup data
            // exists, starts a backup from here with no callback.
            if (entity.event == 4
                && !paused && !CloudSyncManager.hasBackupData()
            ) {
                CloudSyncManager.startBackup(false, null)
            }
        }
        entity?.let {
            if (CloudTaskUtils.isValidType(it.event)) {
                adapter?.refreshCloudStatus(it)
                mMainMenu?.findItem(R.id.action_cloud_state).updateTitleCloudStatus(actionType)
            }
        }
    }

    /**
     * Errors refresh the item and cloud title the same way a finished task does.
     */
    override fun onTaskError(errorCode: Int, entity: CloudEntity?, e: Exception?) {
        if (TextUtils.equals(actionType,"recycle") ) {
            return
        }
        entity?.let {
            if (CloudTaskUtils.isValidType(it.event)) {
                adapter?.refreshCloudStatus(it)
                mMainMenu?.findItem(R.id.action_cloud_state).updateTitleCloudStatus(actionType)
            }
        }
    }

    /**
     * Extra keys shared by start and the reads in this activity; "actionType" is written and read
     * as a literal rather than a constant.
     */
    companion object {
        const val OPERATION_TAG = "GalviLin"
        const val REQUEST_CODE_PICK = 110
        const val EXTRA_DIR_NAME = "operation_dir_name"
        const val EXTRA_NAME_HIDE_CODE = "galviLinNameHideCode"
        const val EXTRA_IS_DIR_CLICK = "galviLinIsDirClick"
        const val EXTRA_IMPORT = "galviLinImport"

        /**
         * Launches only when context is an Activity; any other Context makes the as? cast null and
         * nothing starts.
         */
        fun start(
            context: Context,
            dirName: String,
            displayName: String,
            actionType: String,
            reqCode: Int,
            isDirClick: Boolean = false,
            isImport: Boolean = false
        ) {
            val intent = Intent(context, GalviLinHideActivity::class.java).apply {
                putExtra(EXTRA_DIR_NAME, dirName)
                putExtra(EXTRA_NAME_HIDE_CODE, displayName)
                putExtra("actionType", actionType)
                putExtra(EXTRA_IS_DIR_CLICK, isDirClick)
                putExtra(EXTRA_IMPORT, isImport)
            }
            (context as? Activity)?.startActivityForResult(
                intent,
                reqCode
            )
        }
    }

    override fun confirmClick() { }

    /**
     * 更新标题的文件数文字
     */
    private fun updateSubTitle(dataList: List<HideFile>) {
        // An empty list clears the subtitle; otherwise total_files is formatted with the count, so
        // 12 files puts 12 into that string.
        val subTitle = if (dataList.isNotEmpty()) String.format(
            getContext()!!.resources.getString(R.string.total_files), dataList.size
        ) else ""
        setSubtitle(subTitle)
    }

    private fun clickItemUpdateUi(isLongClick: Boolean) {
        // isAllSelect is true only when the selected count equals the total item count, and a null
        // item list makes it false; 5 of 5 selected gives true, 4 of 5 gives false.
        val checkSize = adapter?.selectedItems?.size ?: 0
        adapter?.isAllSelect = adapter?.items?.let { list -> checkSize == list.size } ?: let { false }
        invalidateOptionsMenu()
        val allCount = adapter?.items?.size ?: 0
        if (adapter?.isSingleChoice == true) {
            // Only long clicks open the bottom bar; ordinary clicks in selection mode just update
            // the title count.
            if (isLongClick){
                LogUtils.debug(OPERATION_TAG, "--clickItemUpdateUi-$isLongClick--$actionType")
                presenter.showBottomView(
                    webBottomView,
                    adapter,
                    this,
                    measuredHeight,
                    findViewById<AppCompatImageView>(R.id.multiple_actions),
                    intent.getStringExtra(
                        EXTRA_DIR_NAME
                    )?.contains("recycle") == true
                )
            }

            findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.tv_title).text = String.format(
                    getString(R.string.selected_item_title), (adapter?.selectedItems?.size ?: 0).toString()
            )

            // The file-count subtitle is hidden while the title shows the selection count.
            findViewById<View>(R.id.toolbar).findViewById<AppCompatTextView>(R.id.tvSubTitle).hide()
        } else {
            // Outside selection mode the presenter collapses the bar and receives the total item
            // count.
            presenter.hideBottomView(
                webBottomView,
                intent,
                findViewById<View>(R.id.toolbar),
                measuredHeight,
                allCount,
                findViewById<AppCompatImageView>(R.id.multiple_actions),
                intent.getStringExtra(EXTRA_DIR_NAME)?.contains("recycle") == true
            )
        }

        // Full rebind only on long click, so every row redraws its selection state when the mode
        // changes.
        if (isLongClick) {
           adapter?.notifyDataSetChanged()
        }

    }



    override fun updateUi(tag: String?) {
        LogUtils.debug(OPERATION_TAG, "updateUi${tag}")
        // The share tag only refreshes the select icon and rows; any other tag, including null,
        // reloads the folder and, in selection mode, runs the same title and bottom-bar update as
        // Back.
        if("share_tag" == tag){
            if (adapter?.selectedItems.isNullOrEmpty()){
                mMainMenu?.findItem(R.id.action_select)?.setIcon(R.drawable.icon_select_normal)
            }
            adapter?.notifyDataSetChanged()
        }else{
            presenter.handleResult(folderPath, actionType)

            adapter?.let {
                if (it.isSingleChoice) {

                    presenter.handleTitleBottomUi(
                        it,
                        webBottomView,
                        intent,
                        findViewById<View>(R.id.toolbar),
                        measuredHeight,
                        findViewById<AppCompatImageView>(R.id.multiple_actions),
                        intent.getStringExtra(EXTRA_DIR_NAME)?.contains("recycle") ?: false
                    )

                }
            }
            invalidateOptionsMenu()
        }
    }


    /**
     * Sorts a copy of the adapter items and replaces them: TOP uses the ascending comparators,
     * DOWN the descending ones, and a null info or other model keeps the current order; sortedWith
     * is stable, so equal keys keep their relative order.
     */
    override fun sortData(sort: SortFileDialog.SortInfo?) {
        sortInfo = sort
        val sourceList = adapter?.items?.toMutableList() ?: arrayListOf()
        val sortedList = when {
            sort?.sortModel == SortFileDialog.SortModel.TOP -> when (sort.sortType) {
                SortFileDialog.SortType.CREATE_TIME -> sourceList.sortedWith(
                    CreateTimeAscComparator()
                )
                SortFileDialog.SortType.NAME -> sourceList.sortedWith(NameAscComparator())
                SortFileDialog.SortType.FILE_SIZE -> sourceList.sortedWith(
                    FileSizeAscComparator()
                )
                SortFileDialog.SortType.ADD_TIME -> sourceList.sortedWith(
                    AddTimeAscComparator()
                )
            }
            sort?.sortModel == SortFileDialog.SortModel.DOWN -> when (sort.sortType) {
                SortFileDialog.SortType.CREATE_TIME -> sourceList.sortedWith(
                    CreateTimeDescComparator()
                )
                SortFileDialog.SortType.NAME -> sourceList.sortedWith(NameDescComparator())
                SortFileDialog.SortType.FILE_SIZE -> sourceList.sortedWith(
                    FileSizeDescComparator()
                )
                SortFileDialog.SortType.ADD_TIME -> sourceList.sortedWith(
                    AddTimeDescComparator()
                )
            }
            else -> sourceList
        }
        val newItems = ArrayList<HideFile>().also {
            it.addAll(sortedList)
        }


        adapter?.setItems(newItems)
    }


        /**
         * Each comparator casts both arguments to HideFile, so every item passed in must be one;
         * compareValues orders null keys before non-null ones.
         */
        internal class CreateTimeAscComparator<T> : Comparator<T> {
            override fun compare(np1: T, np2: T): Int {
                val f1 = np1 as HideFile
                val f2 = np2 as HideFile
                return compareValues(f1.time, f2.time)
            }
        }

        internal class NameAscComparator<T> : Comparator<T> {
            override fun compare(np1: T, np2: T): Int {
                val f1 = np1 as HideFile
                val f2 = np2 as HideFile
                return compareValues(f1.name, f2.name)
            }
        }


        internal class FileSizeAscComparator<T> : Comparator<T> {
            override fun compare(np1: T, np2: T): Int {
                val f1 = np1 as HideFile
                val f2 = np2 as HideFile
                return compareValues(f1.size, f2.size)
            }
        }

        /**
         * Compares the same time field as CreateTimeAscComparator.
         */
        internal class AddTimeAscComparator<T> : Comparator<T> {
            override fun compare(np1: T, np2: T): Int {
                val f1 = np1 as HideFile
                val f2 = np2 as HideFile
                return compareValues(f1.time, f2.time)
            }
        }

        /**
         * Descending variants swap the arguments to compareValues, reversing the ascending order.
         */
        internal class CreateTimeDescComparator<T> : Comparator<T> {
            override fun compare(np1: T, np2: T): Int {
                val f1 = np1 as HideFile
                val f2 = np2 as HideFile
                return compareValues(f2.time, f1.time)
            }
        }

        internal class NameDescComparator<T> : Comparator<T> {
            override fun compare(np1: T, np2: T): Int {
                val f1 = np1 as HideFile
                val f2 = np2 as HideFile
                return compareValues(f2.name, f1.name)
            }
        }


        internal class FileSizeDescComparator<T> : Comparator<T> {
            override fun compare(np1: T, np2: T): Int {
                val f1 = np1 as HideFile
                val f2 = np2 as HideFile
                return compareValues(f2.size, f1.size)
            }
        }

        internal class AddTimeDescComparator<T> : Comparator<T> {
            override fun compare(np1: T, np2: T): Int {
                val f1 = np1 as HideFile
                val f2 = np2 as HideFile
                return compareValues(f2.time, f1.time)
            }
        }

}
