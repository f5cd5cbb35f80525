/*
 * Full-screen pager that shows a list of hidden files, one page per file, with a bottom action bar
 * run by BottomViewPresenter. startPreview puts the files into the shared AlbumDataHolder list,
 * and this screen keeps working on that same list object, so removals here change it until
 * onDestroy clears it. Photo turns are kept only as per-page angles and are written to the files
 * in finish. When updateUi is called after an action, the current file is usually dropped and the
 * pages are rebuilt around the nearest remaining index. Once no file is left, the screen closes
 * with RESULT_OK.
 */
package com.talrobex.hidemaster.ui.activity.operation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.media.isImage
import com.talrobex.hide.media.isVideo
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ads.AdIds
import com.talrobex.hidemaster.ads.AdManager
import com.talrobex.hidemaster.base.BaseActivity
import com.talrobex.hidemaster.base.FragmentListPagerAdapter
import com.talrobex.hidemaster.base.OnPageChangeAdapter
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder
import com.talrobex.hidemaster.ui.activity.operation.fragment.PreviewFragment
import com.talrobex.hidemaster.util.album.AlbumManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.util.PictureRotator
import com.talrobex.hidemaster.work.contract.PreviewContract
import com.talrobex.hidemaster.work.presenter.BottomViewPresenter
import app.ui.binding.PreviewBinding

class PreviewActivity : BaseActivity<BottomViewPresenter>(), PreviewContract.IView, BaseUiView {
    /**
     * Binds the first child of the content frame, so it must not be read before a layout has been
     * inflated there; earlier it would find no child.
     */
    private val binding by lazy { PreviewBinding.bind((findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0)) }

    companion object {
        const val PREVIEW_CODE = "PreviewCode"
        const val PREVIEW_INDEX_CODE = "PreviewIndexCode" //传入Activity的位置
        /**
         * Extra naming the list the preview was opened from; updateUi compares it with
         * FROM_ALL_FILES.
         */
        const val PREVIEW_FROM = "preview_from"
        const val FROM_ALL_FILES = "from_all_files"
        const val FROM_DIR_FILES = "from_dir_files"
        const val FROM_NO_PREVIEW = "from_no_preview"

        /**
         * Replaces the shared AlbumDataHolder list with the given files before launching, so any
         * earlier preview's list is lost; initView reads it back.
         */
        fun startPreview(context: Context, actionType: String, itemInfo: ArrayList<HideFile>, currentPosition: Int, from: String = "") {
            val intent = Intent(context, PreviewActivity::class.java)
            AlbumDataHolder.hideFiles.clear()
            AlbumDataHolder.hideFiles.addAll(itemInfo)
            intent.putExtra(PREVIEW_INDEX_CODE, currentPosition) //当前点击的位置
            intent.putExtra("actionType", actionType)
            intent.putExtra(PREVIEW_FROM, from)
            if (context is Activity) {
                // Only an Activity context starts the screen, for a result with request code 110;
                // any other context still has the shared list replaced but opens nothing.
                context.startActivityForResult(intent, 110)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_preview
    }

    /**
     * Holds just the file on the current page; replaceSelectedItem refills it in place, so the
     * list object given to the presenter keeps matching the current page.
     */
    private val itemList = ArrayList<HideFile>()
    /**
     * Pending turn in degrees for each page, kept index-for-index with targetItemInfoList; 0 means
     * finish writes nothing for that page.
     */
    val rotateAngleList = ArrayList<Float>()
    private val actionTypeDelegate by lazy { intent.getStringExtra("actionType") ?: "" }
    /**
     * Index of the page last treated as current; onPageSelected moves it only while its old value
     * is inside the list bounds.
     */
    @Volatile
    var viewPagerIndexPre = 0
    /**
     * Set once updateUi has run; the back, confirm and empty-list paths then return RESULT_OK so
     * the caller reloads.
     */
    private var isShowBottomView: Boolean = false
    /**
     * True means the bars are showing, so the next updateTitleBottomUI call hides them.
     */
    private var needRefreshData: Boolean = true
    /**
     * After initData this is the shared AlbumDataHolder list itself, not a copy, so removals in
     * updateUi also shrink the holder.
     */
    private var targetItemInfoList: MutableList<HideFile> = ArrayList()

    private fun initViewPageListener() {
        binding.viewPager.addOnPageChangeListener(object : OnPageChangeAdapter() {
            override fun onPageSelected(position: Int) {
                // The title shows a 1-based position, e.g. page index 2 of 5 reads "3 / 5".
                setupToolbar("${position + 1} / ${targetItemInfoList.size}", R.drawable.icon_back)
                replaceSelectedItem(targetItemInfoList[position])
                if (viewPagerIndexPre != position) {//页面发生了切换
                    val dataSize = targetItemInfoList.size
                    if (viewPagerIndexPre in 0 until dataSize)
                        viewPagerIndexPre = position
                }
            }
        })
    }

    override fun initView() {
        val dataList = AlbumDataHolder.hideFiles
        initData(dataList)
        initViewPageListener()
        binding.webBottomView.layoutRotate.setOnClickListener { rotateCurrentPhoto() }
    }

    // Turns the current photo by 90° on its page; its file is turned when the screen is left.
    // A video page ignores the tap.
    private fun rotateCurrentPhoto() {
        val position = binding.viewPager.currentItem
        if (!targetItemInfoList[position].isImage) return
        rotateAngleList[position] = (rotateAngleList[position] + 90f) % 360f
        ((binding.viewPager.adapter as FragmentListPagerAdapter).getItem(position) as PreviewFragment).initView()
    }

    private fun initData(dataList: MutableList<HideFile>) {
        val fragments = getFragments(dataList)
        // The starting page comes from the launch extra, defaulting to the first page.
        viewPagerIndexPre = intent.getIntExtra(PREVIEW_INDEX_CODE, 0)
        setupToolbar("${viewPagerIndexPre + 1} / ${dataList.size}", R.drawable.icon_back)
        initViewPage(fragments, viewPagerIndexPre)
        targetItemInfoList = dataList
        // One zero angle per file, so rotateAngleList lines up with the pages.
        rotateAngleList.addAll(dataList.map { 0f })
        val dataSize = dataList.size
        // An out-of-range start index falls back to the last file for the selected item, e.g.
        // index 7 with 5 files selects index 4.
        if (viewPagerIndexPre in 0 until dataSize)
            replaceSelectedItem(dataList[viewPagerIndexPre])
        else
            replaceSelectedItem(dataList[dataList.size - 1])
        initBottomView(dataList, fragments)
    }

    /**
     * Toggles both bars: hiding slides the bottom view down and the toolbar up by their measured
     * heights over 300 ms, and showing moves them back to 0. scaleAction forces the hide branch,
     * so a hide while already hidden keeps them hidden and the next plain call shows them.
     */
    fun updateTitleBottomUI(scaleAction: Boolean = false) {
        if (needRefreshData || scaleAction) {
            needRefreshData = false
            binding.webBottomView.root.animate().translationY(binding.webBottomView.root.measuredHeight.toFloat()).setDuration(300)
            binding.toolbar.animate().translationY(-binding.toolbar.measuredHeight.toFloat()).setDuration(300)
        } else {
            needRefreshData = true
            binding.webBottomView.root.animate().translationY(0f).setDuration(300)
            binding.toolbar.animate().translationY(0f).setDuration(300)
        }
    }

    override fun onBackPressed() {
        StatisticsManager.getInstance().sendNormal("space", "back", false)
        // If the preview interstitial is shown, the screen closes at once with no exit animation
        // instead of the default back handling.
        val showInsertAd = AdManager.getInstance().showInsertAd(this, AdIds.AdSceneKeys.previewPhotosInsert)
        if (showInsertAd) {
            finishWithoutAnim()
            return
        }
        if (isShowBottomView)
            setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    private fun finishWithoutAnim() {
        if (isShowBottomView)
            setResult(Activity.RESULT_OK)
        finish()
        // Called after finish to drop the exit transition.
        overridePendingTransition(0, 0)
    }

    // Each page's pending turn is written to its file as the screen finishes, and the caller is
    // told to reload. The pages' own files are read, since an unhide may already have emptied the
    // shared list. The angles are zeroed, so a second finish writes nothing.
    override fun finish() {
        val pages = binding.viewPager.adapter as FragmentListPagerAdapter
        rotateAngleList.forEachIndexed { i, angle ->
            if (angle != 0f) {
                // Angles set by rotateCurrentPhoto are multiples of 90 below 360, so toInt keeps
                // them exact, e.g. 270f becomes 270.
                PictureRotator.rotatePicture((pages.getItem(i).arguments?.getSerializable(PreviewFragment.FILE_CODE_KEY) as HideFile).path, angle.toInt())
                setResult(Activity.RESULT_OK)
            }
        }
        rotateAngleList.fill(0f)
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing only when finishing keeps the shared list intact when the activity is destroyed
        // just to be recreated.
        if (isFinishing)
            AlbumDataHolder.hideFiles.clear()
    }

    override fun confirmClick() {
        // Closes the screen only when every file has been taken; otherwise the remaining pages
        // stay.
        if (targetItemInfoList.isEmpty()) {
            if (isShowBottomView)
                setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun createPresenter(): BottomViewPresenter {
        return BottomViewPresenter()
    }


    private fun replaceSelectedItem(item: HideFile) {
        // Both branches leave itemList holding exactly the given item.
        if (itemList.isEmpty()) {
            itemList.add(item)
        } else {
            itemList.clear()
            itemList.add(item)
        }
    }

    /**
     * Logs a preview-shown event for the file at viewPagerIndexPre, then gives the presenter the
     * bottom view, the action type, the one-item current list, the hide-info DAO and this screen.
     */
    private fun initBottomView(dataList: List<HideFile>, fragments: List<PreviewFragment>) {
        val file = dataList[viewPagerIndexPre]
        if (file.isVideo) {
            StatisticsManager.getInstance()
                .sendNormal("space", "video_preview_show", false)
        } else if (file.isImage) {
            StatisticsManager.getInstance()
                .sendNormal("space", "photo_preview_show", false)
        }
        presenter.initBottomView(
            binding.webBottomView.root,
            getActionType(),
            itemList,
            AlbumManager.hideInfoDao(),
            this
        )
    }

    private fun getFragments(dataList: List<HideFile>): List<PreviewFragment> {
        val fragments = ArrayList<PreviewFragment>()
        dataList.forEachIndexed { index, hideInfo ->
            fragments.add(
                (Fragment.instantiate(this, PreviewFragment::class.java.name) as PreviewFragment)
                    .apply {
                        // Each page gets its file and its list index; finish reads the file back
                        // from these arguments.
                        arguments = Bundle().apply {
                            putSerializable("preview_fragment_file_code", hideInfo)
                            putInt(PREVIEW_INDEX_CODE, index)
                        }
                    }
            )
        }
        return fragments
    }


    private fun initViewPage(fragments: List<PreviewFragment>, selectedPos: Int) {
        // A new adapter replaces all pages, which is how updateUi rebuilds the pager after a
        // removal.
        binding.viewPager.adapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.currentItem = selectedPos
    }

    override fun updateUi(tag: String?) {
        isShowBottomView = true
        val currentPosition = binding.viewPager.currentItem
        val dataSize = targetItemInfoList.size
        // The current file is dropped unless the screen came from the all-files list and the tag
        // is moveFileDirTag, in which case it stays in view; the position must also be a valid
        // index.
        val canRemoveSelectItem = (intent.getStringExtra(PREVIEW_FROM) != FROM_ALL_FILES || tag != "moveFileDirTag") && dataSize > 0 && currentPosition in 0 until dataSize
        // The file the operation took keeps no pending turn.
        rotateAngleList[currentPosition] = 0f
        if (canRemoveSelectItem) {
            targetItemInfoList.removeAt(currentPosition)
            rotateAngleList.removeAt(currentPosition)
        }
        if (targetItemInfoList.isEmpty()) {
            if (isShowBottomView)
                setResult(Activity.RESULT_OK)
            finish()
            return
        }
        val fragments = getFragments(targetItemInfoList)
        // Keeps the same position, or the new last one if the removed page was last: 5 files with
        // page 4 removed leaves 4 files on page 3, titled "4 / 4".
        val resultIndex = if (currentPosition in 0 until targetItemInfoList.size) currentPosition else targetItemInfoList.size - 1
        viewPagerIndexPre = resultIndex
        initBottomView(targetItemInfoList, fragments)
        replaceSelectedItem(targetItemInfoList[resultIndex])
        setupToolbar("${resultIndex + 1} / ${fragments.size}", R.drawable.icon_back)
        initViewPage(fragments, resultIndex)
    }

    private fun getActionType(): String {
        // Returns the actionType launch extra, or an empty string when none was passed.
        return actionTypeDelegate
    }
}
