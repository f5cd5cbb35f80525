/*
 * Fills one list according to the fragment arguments. The recommended tab shows sites parsed from
 * the stored config json in a four-column grid. The bookmarks tab shows bookmarks read from the
 * database on a background thread, in a vertical list. load runs at setup, on each resume and from
 * both adapter callbacks, and it replaces the adapter's whole data each time.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pay.PayLocalSetting
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.base.BaseFragment
import com.talrobex.hidemaster.baseadapter.BaseDataModel
import com.talrobex.hidemaster.gen.BookMarksInfoDao
import com.talrobex.hidemaster.model.BrowserBookMarksModel
import com.talrobex.hidemaster.model.EmptyModel
import com.talrobex.hidemaster.model.NamedPathModel
import com.talrobex.hidemaster.ui.adapter.webview.BrowserAdapter
import com.talrobex.hidemaster.ui.dialog.BrowserBookMarkGuideDialog
import com.talrobex.hidemaster.util.album.AlbumManager
import com.talrobex.hidemaster.work.data.LocalSettings
import org.json.JSONArray
import org.json.JSONObject

/**
 * A tab of the browser home (argument "" = RECOMMEND or BOOKMARKS): recommended sites (from the config pull), or the
 * bookmarks with an add row. "from_enter" = 1 when picking a bookmark for the browser page.
 */
open class BrowserFragment : BaseFragment() {
    private var adapter: BrowserAdapter? = null

    override val layoutResource: Int
        get() = R.layout.fragment_browser

    /**
     * Anything other than TAB_KEYS[1], including missing arguments, counts as the recommended tab.
     */
    private val isBookmarks: Boolean
        get() = arguments?.getString(BrowserMainFragment.ARG_KEY) == BrowserMainFragment.TAB_KEYS[1]

    override fun initView() {
        val from = arguments?.getInt(BrowserMainFragment.FROM_ENTER_KEY) ?: 0
        val list = rootView!!.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = if (isBookmarks) LinearLayoutManager(context) else GridLayoutManager(context, 4)
        adapter = BrowserAdapter(from, { load() }, {
            load()
            // The first bookmark added gets the one-time guide, its row shown where the list starts.
            if (!LocalSettings.isBrowserBookmarkEditGuideShown()) {
                LocalSettings.setBrowserBookmarkEditGuideShown(true)
                // getLocationOnScreen fills [x, y], and index 1 is the list's top edge. For
                // example, it is 200 when the list starts 200 px below the top of the screen, and
                // that value becomes the guide's top margin.
                BrowserBookMarkGuideDialog().apply { setBookInfo(it); setTopMargin(IntArray(2).also { xy -> list.getLocationOnScreen(xy) }[1]) }
                    .show(childFragmentManager, BrowserBookMarkGuideDialog.TAG)
            }
        })
        list.adapter = adapter
        load()
    }

    override fun onResume() {
        super.onResume()
        // Skipped until initView has created the adapter; each later resume reloads, so changes
        // made on other screens show up.
        if (adapter != null) load()
    }

    private fun load() {
        if (!isBookmarks) {
            // The recommended sites of the server's url recommend config: data {list: [{name, url}]}.
            val sites = JSONObject(PayLocalSetting.getRecommendUrlList().ifEmpty { "{}" }).optJSONArray("list") ?: JSONArray()
            // ifEmpty turns an empty setting into {}, so parsing gives no sites instead of
            // throwing, and a missing list becomes an empty array; optString gives "" for an entry
            // that lacks a name or url.
            adapter?.setData((0 until sites.length()).map { sites.getJSONObject(it) }.map { NamedPathModel(it.optString("name"), it.optString("url")) })
            return
        }
        // The database query runs off the main thread, and the result comes back through
        // runOnUiThread.
        ThreadUtils.runOnBackgroundThread {
            val rows = ArrayList<BaseDataModel>()
            AlbumManager.getBookMarksInfoDao().queryBuilder().orderDesc(BookMarksInfoDao.Properties.UpdateTime).list()
                .forEach { rows.add(BrowserBookMarksModel(it)) }
            // The EmptyModel appended after the bookmarks (newest updateTime first) is the add row
            // at the end.
            rows.add(EmptyModel())
            ThreadUtils.runOnUiThread {
                // The fragment may be gone before the query returns; in that case the rows are
                // dropped.
                if (!isDestroyed) adapter?.setData(rows)
            }
        }
    }
}
