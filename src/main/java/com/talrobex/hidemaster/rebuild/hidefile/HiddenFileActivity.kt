/*
 * Shows hidden files of one media kind, chosen by the "actionType" extra, as a ViewPager with a
 * flat file page and, except for audio, a folder page. The shared HideFileViewModel carries the
 * action type, the current page and the selection flags. Observers in initView turn its LiveData
 * into toolbar, select-all and floating-button state, and clicks go to whichever page curPage
 * returns through the SelectPage contract. Each resume re-checks the app lock, reloads ads,
 * registers for cloud sync callbacks and may request storage access. Native ads and their
 * listeners exist only for photo and video, and image and video import results come back through
 * onActivityResult.
 */
package com.talrobex.hidemaster.rebuild.hidefile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.talrobex.cloudbackup.CloudSyncManager
import com.talrobex.cloudbackup.TaskListener
import com.talrobex.cloudbackup.data.CloudEntity
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hide.FileStorage
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ads.AdIds
import com.talrobex.hidemaster.ads.AdManager
import com.talrobex.hidemaster.cloud.CloudSyncManager as HideCloudSyncManager
import app.ui.binding.HiddenFileBinding
import app.hide.config.view.hide
import app.hide.config.view.setVisible
import app.hide.config.view.show
import com.talrobex.hidemaster.lib.core.data.SettingsStore
import app.lock.manager.AppLockManager
import com.talrobex.hidemaster.permission.PermissionFragment
import com.talrobex.hidemaster.rebuild.hidefile.adapter.FilePagerAdapter
import com.talrobex.hidemaster.rebuild.hidefile.contract.SelectPage
import com.talrobex.hidemaster.rebuild.hidefile.fragment.FolderFragment
import com.talrobex.hidemaster.rebuild.hidefile.fragment.HideFileFragment
import com.talrobex.hidemaster.rebuild.hidefile.viewmodel.HideFileViewModel
import com.talrobex.hidemaster.ui.activity.CalculatorActivity
import com.talrobex.hidemaster.ui.activity.lock.PrivacySpaceLockVerifyActivity
import com.talrobex.hidemaster.util.RequestPermissionsUtils
import com.talrobex.hidemaster.util.album.AlbumManager

import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.util.importFile
import com.talrobex.hidemaster.util.openCloudBackupActivity
import com.talrobex.hidemaster.util.updateTitleCloudStatus
import com.talrobex.hidemaster.work.data.LocalSettings

/**
 * Serves as the click listener for every toolbar view, as a cloud sync TaskListener registered in
 * onResume, and as the native ad load listener for its scene.
 */
class HiddenFileActivity : AppCompatActivity(), View.OnClickListener, TaskListener,
    AdManager.OnNativeAdLoadedListener {

    companion object {
        /**
         * Puts the type under the "actionType" key that initView reads back; the values this class
         * branches on are "photo", "video", "audio", "doc" and "recycle".
         */
        fun start(context: Context, actionType: String) {
            val intent = Intent(context, HiddenFileActivity::class.java).putExtra("actionType", actionType)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, so views must not be touched
     * before that call.
     */
    val binding: HiddenFileBinding by lazy {
        HiddenFileBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to this activity through ViewModelProvider, so every access returns the same instance
     * and it survives configuration changes.
     */
    private val vm: HideFileViewModel by lazy {
        ViewModelProvider(this).get(HideFileViewModel::class.java)
    }

    /**
     * Set from the result of showNativeAd and cleared on failure, so a second load callback does
     * not show the ad twice.
     */
    private var mIsNativeAdShowing = false
    /**
     * Read by onTaskFinished so that a backup starts only while this screen is in the foreground.
     */
    private var isPaused = false
    /**
     * Index 0 holds the file page and index 1, when present, the folder page; positions match the
     * pager tabs, and curPage indexes into this list.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Stays empty until initView reads the extra; an empty value matches no branch, so no ad scene
     * and no audio handling apply.
     */
    private var actionType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            navigationBarColor = ContextCompat.getColor(this@HiddenFileActivity, R.color.colorPrimary)
            // FLAG_SECURE keeps the window content out of screenshots and the recents thumbnail.
            addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that initView added; types without an ad scene registered nothing
        // and skip this block.
        getAcceptSceneForNativeAd(actionType)?.let {
            AdManager.getInstance()
                .destroyAd(getAcceptSceneForNativeAd(actionType))
            AdManager.getInstance().removeLoadListener(it, this)
        }
        HideCloudSyncManager.removeSyncListener(this)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Runs on every resume, so coming back from the background shows the lock screen again
        // whenever that setting is on.
        startWithAppLock()
        AdManager.getInstance().loadSceneD(this@HiddenFileActivity)
        // Only photo and video have import native scenes to refresh.
        when (actionType) {
            "photo" -> {
                AdManager.getInstance()
                    .refreshAd(this@HiddenFileActivity, AdIds.AdSceneKeys.importPhotoNative)
            }
            "video" -> {
                AdManager.getInstance()
                    .refreshAd(this@HiddenFileActivity, AdIds.AdSceneKeys.importVideoNative)
            }
        }
        AdManager.getInstance()
            .reloadAd(this@HiddenFileActivity, getAcceptSceneForNativeAd(actionType))
        AdManager.getInstance().loadSceneA(this@HiddenFileActivity)
        // Paired with removeSyncListener in onDestroy, not onPause, so the listener stays
        // registered while paused; onTaskFinished checks isPaused for that reason.
        HideCloudSyncManager.addSyncListener(this)
        binding.cloud.updateTitleCloudStatus(actionType)
        // Storage access is requested only when that setting is off. Request code 107 from either
        // callback path reloads the current page.
        if (!SettingsStore.getInstance().isEnabled()) {
            RequestPermissionsUtils
                .checkWritePermission(this@HiddenFileActivity, object : PermissionFragment.PermissionCallback {
                    override fun onActivityResult(requestCode: Int) {
                        super.onActivityResult(requestCode)
                        if (requestCode == 107) {
                            curPage.loadData(true)
                        }
                    }

                    override fun onPermissionResult(requestCode: Int) {
                        if (requestCode == 107) {
                            curPage.loadData(true)
                        }
                    }
                })
        }
    }

    private fun initView() {
        // A missing extra becomes "", which matches no type-specific branch below.
        actionType = intent.getStringExtra("actionType") ?: ""
        getAcceptSceneForNativeAd(actionType)?.let {
            AdManager.getInstance()
                .addLoadListener(it, this@HiddenFileActivity)
        }
        // The fragment list must be filled before curPage or any of the observers below can index
        // into it.
        fillFragments()
        vm.actionType.value = actionType
        // The recycle type keeps the floating button hidden here, whatever the view model says.
        vm.showActionButton.observe(this) { showActionButton ->
            if (actionType == "recycle") {
                binding.actionButton.setVisible(false)
            } else {
                updateAddButtonVisibility(showActionButton)
            }
        }

        // Any change in the selection count refreshes the toolbar from the current page's state.
        vm.selectCount.observe(this) {
            updateUIAfterSelectNumChange(curPage)
        }

        // The current page sets the flag after its load; the other pages then reload once (the
        // current one again would set it again, and so on without end).
        vm.needRefreshAllPage.observe(this) {
            if (it) {
                vm.needRefreshAllPage.value = false
                for (fragment in fragments) {
                    if (fragment != vm.curSelectPage.value) (fragment as SelectPage).loadData(true)
                }
            }
        }

        // If select-all is hidden while the page is in select mode, the page leaves that mode so
        // the toolbar and the page stay in step.
        vm.showSelectAll.observe(this) {
            binding.select.setVisible(it)
            if (curPage.isSelectAll() && !it) {
                curPage.exitSelectMode()
            }
        }
        // The title comes from the action type; initToolbar also wires all toolbar click
        // listeners.
        initToolbar(HidePathManager.getTitle(actionType))
        initViewPager()
        initVisibility()
    }

    private fun updateAddButtonVisibility(show: Boolean) {
        if (show) {
            // Showing makes the button visible when the animation starts and fades it in over 500
            // ms; hiding fades it out first and sets visibility only at the end, so the fade stays
            // on screen.
            binding.actionButton.animate().alpha(1.0f).setDuration(500)
                .withLayer().setStartDelay(50).withStartAction {
                    binding.actionButton.setVisible(show)
                }.start()
        } else {
            binding.actionButton.animate().alpha(0f).setDuration(500)
                .withLayer().setStartDelay(50).withEndAction {
                    binding.actionButton.setVisible(show)
                }.start()
        }
    }

    private fun fillFragments() {
        val fragmentManager = supportFragmentManager
        // Looks up a page already attached under the pager-style tag, e.g.
        // "android:switcher:<pager id>:0", so after recreation the list holds the restored
        // instance instead of a second fresh one.
        val fragment1 =
            fragmentManager.findFragmentByTag(makeFragmentName(binding.viewPager.id, 0))
                ?: HideFileFragment()
        val fragment2 =
            fragmentManager.findFragmentByTag(makeFragmentName(binding.viewPager.id, 1))
                ?: FolderFragment()
        fragments.add(fragment1)

        // Audio gets only the file page, which gives a one-tab pager.
        val isAudio = HidePathManager.isAudioType(actionType)
        if (!isAudio) {
            fragments.add(fragment2)
        }
    }

    private fun initViewPager() {
        val adapter = FilePagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = adapter
        // Unknown types get the literal "All" instead of a string resource.
        val title = when (actionType) {
            "photo" -> getString(R.string.all_photos)
            "video" -> getString(R.string.all_videos)
            "audio" -> getString(R.string.all_audios)
            "doc" -> getString(R.string.all_docs)
            else -> "All"
        }
        val titles = arrayListOf<String>()
        titles.add(title)
        val isAudio = HidePathManager.isAudioType(actionType)
        if (!isAudio) {
            titles.add(getString(R.string.folder))
        }
        // Each tab takes an equal share of the screen width: 1080 px with two titles gives 540f
        // per tab, and audio's single title gets the full 1080f.
        val tabWidth = resources.displayMetrics.widthPixels * 1.0f / titles.size
        binding.tabLayout.apply {
            setIndicatorWidth(tabWidth)
            setTabWidth(tabWidth)
        }

        binding.tabLayout.setViewPager(binding.viewPager, titles.toTypedArray())
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Guards the cast in curPage against a position beyond the list.
                if (position > fragments.lastIndex) {
                    return
                }
                // Selecting the file page by swiping is logged with "slide", apart from the
                // "default" event sent once at setup.
                if (position == 0) {
                    StatisticsManager.getInstance().sendWithExpands(
                        "space", "all_list_show", arrayOf(actionType, "slide"), false
                    )
                }
                // A page in select mode leaves it before the new page becomes current, so a
                // selection does not stay active on a page that is off screen.
                vm.curSelectPage.value?.let {
                    if (it.isSelectAll()) {
                        vm.curSelectPage.value?.exitSelectMode()
                    }
                }
                // curPage already reads the new currentItem here, so this stores the newly
                // selected page.
                vm.curSelectPage.value = curPage
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The page listener is added after the adapter, so the first page is stored here directly.
        vm.curSelectPage.value = fragments[0] as? SelectPage
        if (!isAudio) {
            StatisticsManager.getInstance().sendWithExpands(
                "space", "all_list_show",
                arrayOf(actionType, "default"), false
            )
        }
    }

    private fun initVisibility() {
        // Starts from the view model's flag; a null value counts as hidden.
        binding.select.setVisible(vm.showSelectAll.value ?: false)

        // 音频类型下需要隐藏的控件
        val isAudio = HidePathManager.isAudioType(actionType)
        if (isAudio) {
            binding.cloud.visibility = View.GONE
            binding.sort.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
        }
        // Applies to every type, not only audio.
        if (!LocalSettings.canShowFiveStarInImportFile()) {
            binding.cloud.setVisible(false)
        }
    }

    /**
     * Returns true when it launched a lock screen and false when the app lock setting is off.
     */
    private fun startWithAppLock(): Boolean {
        if (!SettingsStore.getInstance().isEnabled()) {
            return false
        }
        // With this option on, the calculator screen is launched in front as the unlock screen
        // with no transition animation; otherwise AppLockManager locks this package.
        if (LocalSettings.alwaysEnabled()) {
            if (HiddenFileActivity::class.java.name == CalculatorActivity::class.java.name) {
                return false
            }
            // 启动计算器
            StatisticsManager.getInstance().sendNormal("main_lock", "main_unlock_show", false)
            val calculatorIntent = Intent(this, CalculatorActivity::class.java)
            calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            calculatorIntent.putExtra("is_start_main_activity", false)
            calculatorIntent.putExtra("calculator_from", "from_base")
            startActivity(calculatorIntent)
            overridePendingTransition(0, 0)
        } else {
            if (HiddenFileActivity::class.java.name == PrivacySpaceLockVerifyActivity::class.java.name) {
                return false
            }
            val ext = arrayOf("activity", StatisticsManager.getPasswordType())
            StatisticsManager.getInstance().sendWithExpands("main_lock", "main_unlock_show", ext, false)
            AppLockManager.lockApp(this, "com.talrobex.hidemaster")
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Routed by request code; checkPermission returns true on any denial, so the alert dialog
        // follows a denial, while a full grant for 102 or 103 goes on to move audios or the
        // playlist.
        when (requestCode) {
            101 -> {
                if (checkPermission(grantResults)) {
                    RequestPermissionsUtils.showStorePermissionAlertDialog(this)
                }
            }
            102 -> {
                if (checkPermission(grantResults)) {
                    RequestPermissionsUtils.showStorePermissionAlertDialog(this)
                } else {
                    AlbumManager.moveAudios(this@HiddenFileActivity)
                }
            }
            103 -> {
                if (checkPermission(grantResults)) {
                    RequestPermissionsUtils.showStorePermissionAlertDialog(this)
                } else {
                    AlbumManager.movePlaylist(this@HiddenFileActivity)
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored; 104 handles images and 105 videos through the
        // same flow.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                104 -> {
                    // The view model hides the picked files and hands back the target folder and
                    // the list; an empty list ends here without a dialog.
                    vm.hideImageFile(this, actionType) { folder, selectList ->
                        if (selectList.isNotEmpty()) {
                            val hideFileType = HidePathManager.actionTypeToFileType(actionType)
                            val folderName = folder.name
                            // The destination is built from the storage root, the folder's name
                            // and the file type derived from the action type.
                            val destDir = FileStorage.buildDirPath(
                              FileStorage.getRootPath(),
                              folderName,
                              hideFileType
                            )
                            // When the progress dialog completes, importFile runs for the same
                            // type and folder name.
                            DialogHelper.showHideProgressDialog(
                                this,
                                false,
                                actionType,
                                selectList,
                                destDir
                            ) {
                                importFile(this, actionType, folderName)
                            }
                        }
                    }
                }
                105 -> {
                    vm.hideVideoFile(this, actionType) { folder, selectList ->
                        if (selectList.isNotEmpty()) {
                            val hideFileType =
                                HidePathManager.actionTypeToFileType(actionType)
                            val folderName = folder.name
                            val destDir = FileStorage.buildDirPath(
                              FileStorage.getRootPath(),
                              folderName, hideFileType
                            )
                            DialogHelper.showHideProgressDialog(
                                this,
                                false,
                                actionType,
                                selectList,
                                destDir
                            ) {
                                importFile(this, actionType, folderName)
                            }
                        }
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back first leaves select mode; the activity closes only when the page is not in it.
        if (curPage.isSelectAll()) {
            curPage.exitSelectMode()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.back, binding.cancel -> {
                onBackPressed()
            }
            binding.cloud -> {
                // 114 is the request code passed on; this class's onActivityResult has no branch
                // for it.
                openCloudBackupActivity(this, 114)
            }
            binding.sort -> {
                // The last extra labels whether sorting came from the file page or the folder
                // page; clickSort receives true for the folder page.
                StatisticsManager.getInstance().sendWithExpands("space", "sort_click", arrayOf(actionType, if(curPage is HideFileFragment) "文件" else "文件夹"), false)
                curPage.clickSort(curPage is FolderFragment)
            }
            binding.select -> {
                // Toggles against the button's current selected state.
                changeSelectAll(!binding.select.isSelected)
            }
            binding.actionButton -> curPage.clickFloatButton()
        }
    }

    private fun changeSelectAll(selectAll: Boolean) {
        val page = curPage
        // The toolbar is refreshed only when the page reports that its selection changed.
        if (page.changeSelectAll(selectAll)) {
            updateUIAfterSelectNumChange(page)
        }
    }

    fun showAllFileNative() {
        // Types without a native scene return at once, and so does a call while an ad is already
        // showing or the activity is finishing.
        getAcceptSceneForNativeAd(actionType) ?: return
        if (mIsNativeAdShowing || isFinishing) {
            return
        }
        // The container is shown before the request and hidden again on an immediate false return
        // or a later onFailed.
        binding.nativeRoot.show()
        mIsNativeAdShowing = AdManager.getInstance().showNativeAd(
            this@HiddenFileActivity,
            getAcceptSceneForNativeAd(actionType),
            binding.nativeRoot,
            false,
            object : AdManager.ShowCallback {
                override fun onSuccess() {
                    LogUtils.d("AdMgr", "showImportFileNativeAd Success")
                }

                override fun onFailed() {
                    mIsNativeAdShowing = false
                    LogUtils.d("AdMgr", "showImportFileNativeAd Failed")
                    binding.nativeRoot.hide()
                }
            })

        if (!mIsNativeAdShowing) {
            binding.nativeRoot.hide()
        }
    }

    /**
     * Removing before posting collapses repeated load callbacks into one pending show, which then
     * runs from the view's message queue.
     */
    override fun onLoaded(scene: String?) {
        LogUtils.d("GalviLin", "ready to show native for scene：$scene")
        binding.nativeRoot.removeCallbacks(delayShowNative)
        binding.nativeRoot.post(delayShowNative)
    }

    /**
     * Kept as a single instance so that removeCallbacks in onLoaded can match it.
     */
    private val delayShowNative: Runnable = Runnable {
        showAllFileNative()
    }

    /**
     * Sets the title and routes every toolbar control to onClick.
     */
    fun initToolbar(title: String?) {
        binding.title.text = title
        binding.back.setOnClickListener(this)
        binding.cloud.setOnClickListener(this)
        binding.sort.setOnClickListener(this)
        binding.select.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
    }

    override fun onTaskStarted(entity: CloudEntity?) {
        // The recycle type ignores sync progress; for other types only valid event types update
        // the page and switch the cloud icon to the syncing drawable.
        if(TextUtils.equals(actionType, "recycle")) {
            return
        }
        if(entity != null && CloudSyncManager.isValidType(entity.event)) {
            curPage.refreshCloudState(entity)
            binding.cloud.setImageResource(R.drawable.ic_sync_sync_state)
            binding.cloud.updateTitleCloudStatus(actionType)
        }
    }

    override fun onTaskFinished(entity: CloudEntity?) {
        // A finished event with code 4, while in the foreground and with no backup data yet,
        // starts a backup; this runs before the recycle check, so it applies to that type too.
        if (entity != null && entity.event == 4
            && !isPaused
            && !HideCloudSyncManager.hasBackupData()) {
            HideCloudSyncManager.startBackup(false, null)
        }
        if (TextUtils.equals(actionType, "recycle")) {
            return
        }
        // Same refresh as onTaskStarted, except that the icon is left to updateTitleCloudStatus.
        if(entity != null && CloudSyncManager.isValidType(entity.event)) {
            curPage.refreshCloudState(entity)
            binding.cloud.updateTitleCloudStatus(actionType)
        }
    }

    /**
     * Errors refresh the page and the cloud title the same way a finished task does.
     */
    override fun onTaskError(errorCode: Int, entity: CloudEntity?, e: Exception?) {
        if (TextUtils.equals(actionType, "recycle")) {
            return
        }
        if (entity != null && CloudSyncManager.isValidType(entity.event)) {
            curPage.refreshCloudState(entity)
            binding.cloud.updateTitleCloudStatus(actionType)
        }
    }

    /**
     * Derives toolbar state from the given page: the select button's selected flag follows select
     * mode, and the count label needs select-all with a nonzero count.
     */
    private fun updateUIAfterSelectNumChange(curPage: SelectPage) {
        binding.select.isSelected = curPage.isSelectMode()
        val isAllSelected = curPage.isSelectAll()
        // 处理“全选”按钮上被选中个数的显示
        if (isAllSelected && curPage.selectNum() != 0) {
            binding.select.text = String.format(
                getString(R.string.label_total_media_count),
                curPage.selectNum()
            )
        } else {
            binding.select.text = ""
        }
        // Sort and cloud come back only outside select-all and not for audio; cloud also needs
        // LocalSettings to allow it.
        if (!isAllSelected && !HidePathManager.isAudioType(actionType)) {
            binding.cloud.setVisible(LocalSettings.canShowFiveStarInImportFile())
            binding.sort.setVisible(true)
        } else {
            binding.sort.setVisible(false)
            binding.cloud.setVisible(false)
        }
        // Select-all swaps the back and title group for the cancel button.
        binding.backTitleGroup.visibility =
            if (isAllSelected) View.GONE else View.VISIBLE
        binding.cancel.visibility =
            if (isAllSelected) View.VISIBLE else View.GONE
    }

    /**
     * Only photo and video map to a native ad scene; every other type gets null, which turns off
     * the native ad paths above.
     */
    private fun getAcceptSceneForNativeAd(action: String): String? {
        when(action) {
            "photo" -> {
                return AdIds.AdSceneKeys.allImageNative
            }
            "video" -> {
                return AdIds.AdSceneKeys.allVideoNative
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Follows the pager's current item, so it changes as soon as the page changes; each fragment
     * in the list must implement SelectPage for the cast to hold.
     */
    val curPage: SelectPage
        get() = fragments[binding.viewPager.currentItem] as SelectPage

    // Returns true when any of the requested permissions was denied
    private fun checkPermission(grantResults: IntArray) : Boolean {
        // An empty array returns false.
        for(result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }

        return false
    }

    /**
     * Builds the tag that fillFragments uses to find pages already attached to the pager.
     */
    private fun makeFragmentName(viewId: Int, index: Long): String {
        return "android:switcher:$viewId:$index"
    }
}
