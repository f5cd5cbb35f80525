/*
 * Drives the browser's bottom toolbar: each bind reads the AgentWeb, its WebView and the search
 * history view from a WebViewBottomModel, then wires the back, forward, favourite, bookmark-list
 * and home buttons and enables them from the current page state. The favourite button toggles a
 * bookmark row through the BookMarksInfoDao from AlbumManager, then rebinds so the button's
 * activated state matches the database again. The bookmark-list and home buttons leave the page,
 * by starting a fragment activity for a result or by posting EventCenter events. clearListeners
 * undoes the wiring and drops the model's AgentWeb reference.
 */
package com.talrobex.hidemaster.ui.activity.browser.presenter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import com.talrobex.framework.utils.d0.Logger
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.base.BaseActivity
import com.talrobex.hidemaster.baseadapter.BaseDataPresenter
import app.hide.model.BookmarkInfo
import com.talrobex.hidemaster.gen.BookMarksInfoDao
import com.talrobex.hidemaster.ui.activity.CommonFragmentActivity
import com.talrobex.hidemaster.ui.activity.MainActivity
import com.talrobex.hidemaster.ui.activity.browser.BrowserCache
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserFragmentForActivity
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserMainFragment
import com.talrobex.hidemaster.ui.activity.browser.model.WebViewBottomModel
import com.talrobex.hidemaster.ui.activity.browser.BrowserUrlUtil
import com.talrobex.hidemaster.ui.activity.browser.view.WebViewBottomView
import com.talrobex.hidemaster.util.album.AlbumManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.work.helper.event.EventCenter
import com.talrobex.hidemaster.work.model.FragmentArgument
import com.talrobex.webview.AgentWeb
import java.io.File

class WebViewBottomPresenter(view: WebViewBottomView, homeClickListener: View.OnClickListener?) : BaseDataPresenter<WebViewBottomView, WebViewBottomModel>(view) {
    var homeClick: View.OnClickListener? = homeClickListener
    private var mLastModel: WebViewBottomModel? = null

    fun getModel(): WebViewBottomModel? = mLastModel

    /**
     * The model is stored before any checks, so getModel returns it even when a missing AgentWeb,
     * WebCreator, WebView or search history view makes bind return early with no listeners
     * attached.
     */
    override fun bind(model: WebViewBottomModel) {
        this.mLastModel = model
        val agentWeb = model.mAgentWeb ?: return
        val webCreator = agentWeb.webCreator ?: return
        val webView = webCreator.webView ?: return
        val searchHistoryView = model.searchHistoryView ?: return
        // Giving the toolbar itself a click listener makes it clickable, so taps on its empty area
        // are consumed there rather than passing to views behind it.
        view.setOnClickListener(EmptyClickListener)

        view.findViewById<AppCompatImageView>(R.id.btn_back).setOnClickListener(BackClickListener(agentWeb))
        // Back is disabled while the search history view is showing, or when the WebView has no
        // back history; forward follows the same rule below.
        view.findViewById<AppCompatImageView>(R.id.btn_back).isEnabled = !searchHistoryView.isVisible() && webView.canGoBack()

        view.findViewById<AppCompatImageView>(R.id.btn_forward).setOnClickListener(ForwardClickListener(agentWeb))
        view.findViewById<AppCompatImageView>(R.id.btn_forward).isEnabled = !searchHistoryView.isVisible() && webView.canGoForward()


        // The lookup runs once per bind, so the bookmark captured by the click listener is the
        // state before the toggle, which is what the isCollect log prints.
        val bookmark = findBookmark(model)
        Logger.debug(TAG + "setOnClickListener", "$bookmark")
        val ivFavourite = view.findViewById<AppCompatImageView>(R.id.btn_favourites)
        ivFavourite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (webView?.url.isNullOrEmpty()){
                    return
                }
                // This fresh lookup shadows the WebView captured at bind time, so the logs reflect
                // the model's current AgentWeb.
                val webView = model.mAgentWeb?.webCreator?.webView
                StatisticsManager.getInstance()
                    .sendNormal("private_browser", "brower_tool_mark", false)
                Logger.debug("$TAG" + "before", webView?.url)
                Logger.debug("$TAG" + "before", webView?.title)
                //如果未收藏则收藏，已收藏则取消收藏
                saveBookmark(model)
                // Rebinding queries the database again to update isActivated and re-attaches every
                // listener with the same model.
                bind(model)
                Logger.debug("$TAG" + "isCollect", bookmark)
                Logger.debug("$TAG" + "after", webView?.url)
                Logger.debug("$TAG" + "after", webView?.title)

            }
        })
        // Activated means the current URL and title already match a stored bookmark.
        ivFavourite.isActivated = bookmark != null
        ivFavourite.isEnabled = !searchHistoryView.isVisible()

        //书签
        view.findViewById<AppCompatImageView>(R.id.btn_bookmark).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var argument = FragmentArgument()
                argument.setTag(BrowserFragmentForActivity.tag)
                argument.setClassName(BrowserFragmentForActivity::class.java.name)
                argument.setTitle(this@WebViewBottomPresenter.view.context.getString(R.string.browser_bookmarks))
                var bundle = Bundle()
                bundle.putString("", BrowserMainFragment.TAB_KEYS[1])
                bundle.putInt("from_enter", 1)
                argument.setArguments(bundle)

                // The bookmarks screen opens for a result in MainActivity with request code 115.
                CommonFragmentActivity.startForResult(this@WebViewBottomPresenter.view.context as MainActivity, argument, 115)
            }
        })

        view.findViewById<AppCompatImageView>(R.id.btn_home).setImageResource(R.drawable.ic_browser_home)
        view.findViewById<AppCompatImageView>(R.id.btn_home).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Order: the external home listener runs first, then the cached "Browser" WebView
                // is removed, then pop_fragment is posted before add_browser_main_fragment.
                homeClick?.onClick(view.findViewById<AppCompatImageView>(R.id.btn_home))
                BrowserCache.getInstance().removeWebView("Browser")
                EventCenter.getInstance().post("pop_fragment")
                //主页面的tabList列表
                EventCenter.getInstance().post("add_browser_main_fragment")
            }
        })
    }

    /**
     * Sends a statistics event, then asks AgentWeb to go back.
     */
    private class BackClickListener(private val agentWeb: AgentWeb) : View.OnClickListener {
        override fun onClick(v: View) {
            StatisticsManager.getInstance().sendNormal("private_browser", "brower_tool_back", false)
            agentWeb.back()
        }
    }

    private class ForwardClickListener(private val agentWeb: AgentWeb) : View.OnClickListener {
        override fun onClick(v: View) {
            StatisticsManager.getInstance().sendNormal("private_browser", "brower_tool_forward", false)
            val mWebCreator = agentWeb.webCreator
            // Calls WebView.goForward directly, which does nothing when there is no forward
            // history.
            mWebCreator.webView.goForward()
        }
    }

    /**
     * One shared no-op listener, used only to make the toolbar consume clicks.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View) { //空实现
        }
    }


    //处理和数据库操作相关
    private fun findBookmark(model: WebViewBottomModel): BookmarkInfo? {
        val agentWeb = model.mAgentWeb ?: return null
        val webCreator = agentWeb.webCreator ?: return null
        val webView = webCreator.webView ?: return null

        // A page with no URL is never treated as bookmarked.
        var url = webView.url
        if (url == null) {
            return null
        }
        val agentWeb1 = model.mAgentWeb ?: return null
        val webCreator1 = agentWeb1.webCreator ?: return null
        val webView1 = webCreator1.webView ?: return null

        // With no title the lookup matches bookmarks that were saved without a name.
        var title = webView1.title
        var ivLogo = model.mAgentWeb?.webCreator?.webView?.findViewById<AppCompatImageView>(R.id.ic_logo)

        val dao: BookMarksInfoDao = AlbumManager.getBookMarksInfoDao()

        val query = dao.queryBuilder().whereOr(
            BookMarksInfoDao.Properties.Url.eq(url),
            BookMarksInfoDao.Properties.Url.eq(BrowserUrlUtil.encode(url)),
            BookMarksInfoDao.Properties.Url.eq("https://$url")
        ).where(if (title == null) BookMarksInfoDao.Properties.Name.isNull() else BookMarksInfoDao.Properties.Name.eq(title))
                ?: return null
        val list = query.list()
        // If several rows match, only the first is returned, so each toggle removes a single
        // duplicate.
        return if (list == null || list.isEmpty()) {
            null
        } else list.first()
    }


    /**
     *保存或取消一个书签
     *
     * @param model
     */
    private fun saveBookmark(model: WebViewBottomModel) {
        // The hosting activity is given RESULT_OK on every toggle, whether a bookmark is added or
        // removed.
        val activity = view.context as? BaseActivity<*>
        activity?.setResult(Activity.RESULT_OK)

        //如果已经是收藏状态
        val item: BookmarkInfo? = findBookmark(model)
        // Toggle: an existing match is deleted; otherwise the favicon, if any, is written to a new
        // image file, and a row with a null id, the title, the file path, the URL and the current
        // time is inserted.
        if (item != null) {
            val folderDao: BookMarksInfoDao = AlbumManager.getBookMarksInfoDao()
            folderDao.delete(item)

        } else {
            val file: File? = AlbumManager.createImageFile(view.context)
            val webView = model.mAgentWeb?.webCreator?.webView
            webView?.favicon?.let { AlbumManager.saveBitmap(it, file?.absolutePath) }
            Logger.debug(TAG + "before bitmap", file?.absolutePath + "---" + file?.exists())
            val bookmarkInfo: BookmarkInfo = BookmarkInfo(null, webView?.title, file?.absolutePath, webView?.url, System.currentTimeMillis())
            AlbumManager.getBookMarksInfoDao().insert(bookmarkInfo)
        }
    }


    /**
     * Does nothing when the page has no URL or no favicon; otherwise it writes the favicon to the
     * file, stores that path as the row's iconUrl and updates the row.
     */
    private fun updateIconUrl(webView: WebView, file: File?, bookmarkInfo: BookmarkInfo) {
        val url = webView.url
        if (url == null) {
            return
        } else {
            webView.favicon?.let {
                AlbumManager.saveBitmap(it, file?.absolutePath)
                Logger.debug(TAG + "before bitmap", file?.absolutePath + "---" + file?.exists())
                bookmarkInfo.iconUrl = file?.absolutePath
                AlbumManager.getBookMarksInfoDao().update(bookmarkInfo)
            }

        }

    }


    /**
     * Detaches every button handler and drops homeClick and the AgentWeb, so the presenter stops
     * holding the browser; a later bind with this model stores it but returns early because
     * mAgentWeb is null.
     */
    fun clearListeners() {
        homeClick = null
        view.setOnClickListener(null)
        view.findViewById<AppCompatImageView>(R.id.btn_favourites).setOnClickListener(null)
        view.findViewById<AppCompatImageView>(R.id.btn_back).setOnClickListener(null)
        view.findViewById<AppCompatImageView>(R.id.btn_forward).setOnClickListener(null)
        view.findViewById<AppCompatImageView>(R.id.btn_bookmark).setOnClickListener(null)
        view.findViewById<AppCompatImageView>(R.id.btn_home).setOnClickListener(null)
        mLastModel?.mAgentWeb = null
    }

    companion object {
        /**
         * Prefix joined to the log tags in this class.
         */
        val TAG = "测试url"
    }

}
