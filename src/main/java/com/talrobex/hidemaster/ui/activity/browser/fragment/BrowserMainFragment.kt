/*
 * Builds the private browser's home screen: a pager with one BrowserFragment per tab key, a tab
 * strip, a back button, a search box, and a download button with a task-count badge. initView
 * wires the views and listeners. onResume and the key_download_refresh event both recount download
 * tasks on a background thread and update the badge on the UI thread. The last count is kept in
 * mDownloadCount so the download button's analytics event can report it. Navigation is posted
 * through EventCenter rather than done with fragment transactions here.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.hide.config.view.ViewHelper
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ads.AdManager
import com.talrobex.hidemaster.base.BaseFragment
import com.talrobex.hidemaster.base.FragmentListPagerAdapter
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.work.helper.EventBusHelper
import com.talrobex.hidemaster.work.helper.event.EventCenter
import com.video.cap.download.DownloadManager
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class BrowserMainFragment : BaseFragment() {
    /**
     * Each view property calls findViewById on every access and caches nothing. rootView!! throws
     * if a property is read before the layout exists.
     */
    private val back: View get() = rootView!!.findViewById(R.id.back)
    private val view_pager: ViewPager get() = rootView!!.findViewById(R.id.view_pager)
    private val tab_layout: TabLayout get() = rootView!!.findViewById(R.id.tab_layout)
    private val search_box: View get() = rootView!!.findViewById(R.id.search_box)
    private val btn_downloading: View get() = rootView!!.findViewById(R.id.btn_downloading)
    private val mainDowloadCount: TextView get() = rootView!!.findViewById(R.id.mainDowloadCount)

    override fun initView() {
        StatisticsManager.getInstance().sendWithExtra("private_browser", "home_show", "recommend", false)
        back.setOnClickListener(PopFragmentClickListener)
        // The pager fragments and the titles are separate lists paired by index, so a new tab key
        // needs a matching title.
        view_pager.adapter =
            FragmentListPagerAdapter(childFragmentManager, createPagerFragments(), getPagerTitles())
        // The first home_show event is sent at the top of initView; this listener reports later
        // page switches.
        view_pager.addOnPageChangeListener(PageChangeListener())
        // setupWithViewPager builds the tabs from the adapter's titles, so it must run after the
        // adapter is set.
        tab_layout.setupWithViewPager(view_pager)
        search_box
            .setOnClickListener(AddressClickListener)
        btn_downloading.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                EventCenter.getInstance().post("add_download_main")
                StatisticsManager.getInstance()
                    .sendWithExtra("private_browser", "home_download_click", mDownloadCount.toString(), false)
            }
        })
        // Any key_download_refresh broadcast triggers the same recount that onResume does.
        EventBusHelper.observe("key_download_refresh", this, object : Observer<Any> {
            override fun onChanged(o: Any?) {
                refreshDownloadTaskCount()
            }
        })
    }

    override val layoutResource: Int
        get() = R.layout.fragment_browser_main

    override fun onResume() {
        super.onResume()
        AdManager.getInstance().loadSceneAd(activity)
        // Recounting on each resume lets the badge pick up changes made while this screen was
        // hidden.
        refreshDownloadTaskCount()
    }

    private fun refreshDownloadTaskCount() {
        // Count the tasks off the main thread, then update the badge on it.
        ThreadUtils.runInBackground(object : Runnable {
            override fun run() {
                val count: Int = DownloadManager.getInstance().getTaskCount(context)
                ThreadUtils.runOnUiThread(object : Runnable {
                    override fun run() {
                        // The fragment may be destroyed while the count is being computed.
                        // Returning here keeps the update away from views that are gone.
                        if (isDestroyed) return
                        mDownloadCount = count
                        // For example, a count of 0 hides the badge and a count of 3 shows it
                        // reading 3. The text is set even when the badge is hidden.
                        ViewHelper.setVisible(
                            mainDowloadCount, count > 0
                        )
                        mainDowloadCount.text = count.toString()
                    }
                })
            }
        })
    }

    private fun createPagerFragments(): List<BrowserFragment> {
        // Creates one fragment per tab key, in TAB_KEYS order, and gives each its key in its
        // arguments under ARG_KEY.
        val fragments: MutableList<BrowserFragment> = ArrayList<BrowserFragment>(TAB_KEYS.size)
        for (key in TAB_KEYS) {
            val fragment: BrowserFragment =
                Fragment.instantiate(requireContext(), BrowserFragment::class.java.name) as BrowserFragment
            val arguments: Bundle = Bundle()
            arguments.putString(ARG_KEY, key)
            fragment.setArguments(arguments)
            fragments.add(fragment)
        }
        return fragments
    }

    /**
     * Titles must follow TAB_KEYS order: recommend at index 0, bookmarks at index 1.
     */
    private fun getPagerTitles(): List<String> {
        val context: Context = requireContext()
        return listOf(
            context.getString(R.string.browser_recommend),
            context.getString(R.string.browser_bookmarks)
        )
    }

    /**
     * Badge count, written only on the UI thread inside refreshDownloadTaskCount.
     */
    private var mDownloadCount: Int = 0

    companion object {
        /**
         * This list sets the page order. PageChangeListener maps position 0 to recommend and every
         * other position to bookmarks.
         */
        val TAB_KEYS: List<String> = listOf(
            "RECOMMEND",
            "BOOKMARKS"
        )

        const val TAG = "BrowserMainFragment"
        const val ARG_KEY = ""
        const val FROM_ENTER_KEY = "from_enter"


        const val DEFAULT_TAB: Int = 1
    }
}
