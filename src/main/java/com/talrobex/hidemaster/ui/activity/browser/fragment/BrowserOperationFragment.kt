/*
 * Runs an in-app browser screen around a pooled WebView that AgentWeb wraps, with an address bar,
 * a search-history and hot-label panel, a bottom toolbar and a video-detection download tip.
 * onCreateView takes its root container from BrowserCache. initView wires the search panel,
 * address bar and download tip, then builds the AgentWeb either at once or after 200 ms. Page
 * callbacks record per-URL start and error state, send a one-time load statistic and pass each
 * finished page to HostAnalyzer. Detector results land in videoUrl under mCurrentUrl, which the
 * download tip reads when tapped, and onDestroyView detaches every listener and either returns the
 * WebView to the cache or destroys it.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import android.animation.Animator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import app.hide.config.view.hide
import app.hide.config.view.show
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.framework.utils.log.LogUtils as LogUtil
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ads.AdManager
import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys
import com.talrobex.hidemaster.base.BaseActivity
import com.talrobex.hidemaster.base.BaseFragment
import com.talrobex.hidemaster.bean.BrowserHotLabelResponse
import com.talrobex.hidemaster.ui.activity.browser.BrowserCache
import com.talrobex.hidemaster.ui.activity.browser.dialog.AnalysisDialog
import com.talrobex.hidemaster.ui.activity.browser.dialog.DownloadAnimHelper
import com.talrobex.hidemaster.ui.activity.browser.dialog.VideoFoundContentDialog
import com.talrobex.hidemaster.ui.activity.browser.dialog.VideoNoFoundDialog
import com.talrobex.hidemaster.ui.activity.browser.model.WebViewBottomModel
import com.talrobex.hidemaster.ui.activity.browser.presenter.WebViewBottomPresenter
import com.talrobex.hidemaster.ui.activity.browser.BrowserUrlUtil.UrlCodec
import com.talrobex.hidemaster.ui.activity.browser.view.SearchHistoryView
import com.talrobex.hidemaster.ui.activity.browser.view.WebViewBottomView
import com.talrobex.hidemaster.ui.activity.browser.webview.ChromeClientWithCallback
import com.talrobex.hidemaster.ui.activity.browser.view.DownloadVideoTips
import com.talrobex.hidemaster.ui.activity.browser.webview.NativeWebViewClient
import com.talrobex.hidemaster.ui.activity.browser.webview.AgentWebSettingsImpl
import com.talrobex.hidemaster.ui.dialog.BrowserSniffGuideDialog
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.ClickDebouncer
import com.talrobex.hidemaster.util.UrlUtils
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.view.CustomEditText
import com.talrobex.hidemaster.work.data.LocalSettings
import com.talrobex.hidemaster.work.helper.BrowserReloadHelper
import com.talrobex.hidemaster.work.helper.EventBusHelper
import com.talrobex.hidemaster.work.helper.FragmentShowManager
import com.talrobex.hidemaster.work.helper.event.EventCenter
import com.talrobex.webview.AgentWeb
import com.talrobex.webview.DefaultWebClient
import com.talrobex.webview.NestedScrollAgentWebView
import com.talrobex.webview.PermissionInterceptor
import com.video.cap.download.DownloadManager
import com.video.cap.hunter.HostAnalyzer
import com.talrobex.hidemaster.ui.activity.browser.fragment.MatchPageCallback
import com.video.cap.hunter.OnParseStateListener
import com.video.cap.hunter.entity.MatchPage
import com.video.cap.hunter.entity.keep.Video
import com.video.cap.hunter.web.NativeJsHandler
import java.lang.ref.WeakReference

/**
 * Serves as the JS-bridge callback, the bring-to-front callback, the title listener, the WebView
 * client callback and the parse-state listener, so most page and detection events arrive as
 * overrides of this one class.
 */
class BrowserOperationFragment : BaseFragment(), NativeJsHandler.OnJsNativeCallback,
    FragmentShowManager.BringToFrontCallback, ChromeClientWithCallback.OnTitleListener,
    NativeWebViewClient.OnWebViewCallback, OnParseStateListener {
    /**
     * Layout id given to the base fragment; onCreateView still assigns rootView from BrowserCache
     * before calling super.
     */
    override val layoutResource: Int
        get() = R.layout.activity_browser_oper

    override fun onDetectorStart() {

    }

    /**
     * Reloads the argument URL when the fragment is brought forward again, but only if it differs
     * from the page last checked.
     */
    override fun onBringToFront() {
        forceLoad()
    }


    /**
     * Built once in initSearchHolder. Its visibility decides whether Back closes the panel and
     * whether focusing the address bar reopens it.
     */
    private var mSearchHolder: SearchHistoryView? = null
    /**
     * Registered in onActivityCreated and unregistered in onDestroyView.
     */
    private var mReceiver: InsertAdCloseReceiver? = null

    private var mAnalysisDialog: AnalysisDialog? = null
    /**
     * Created on first use and reused afterwards. onDestroyView dismisses it if it is showing, and
     * permission results are forwarded to it while it is added.
     */
    private var videoFoundDialog: VideoFoundContentDialog? = null
    /**
     * Stays null until the deferred runnable in postDelayInitHeavyView runs, so any bind call made
     * before then is skipped by the safe calls.
     */
    var webViewBottomPresenter: WebViewBottomPresenter? = null

    /**
     * Registered as the "native" JS interface in initWebView; onDestroyView removes that interface
     * and clears the callback before the WebView returns to the cache.
     */
    private var mNativeJsHandler: NativeJsHandler? = null
    /**
     * Result of mPreAgentWeb.go(); it is null before initWebView has run and again after
     * onDestroyView.
     */
    private var mAgentWeb: AgentWeb? = null
    /**
     * WebView taken from the BROWSER pool. It may still hold a URL from an earlier visit, and
     * initWebView then reloads it instead of loading the argument.
     */
    private var mCacheWebView: WebView? = null
    /**
     * Every loadUrl in this class goes through this object rather than through mAgentWeb.
     */
    private var mPreAgentWeb: AgentWeb.PreAgentWeb? = null

    /**
     * Changed only by updateCheckedUrl. It is the key for videoUrl and mLoadErrorPages and the
     * page given to the video dialog.
     */
    private var mCurrentUrl: String? = null
    /**
     * These view getters call findViewById on rootView at every access and throw if rootView is
     * null.
     */
    private val imageViewRefresh: android.widget.ImageView get() = rootView!!.findViewById(R.id.imageViewRefresh)
    private val hide_web: View get() = rootView!!.findViewById(R.id.hide_web)
    private val appBarLayout: AppBarLayout get() = rootView!!.findViewById(R.id.appBarLayout)
    private val downloadContainer: View get() = rootView!!.findViewById(R.id.downloadContainer)
    private val downloadCount: TextView get() = rootView!!.findViewById(R.id.downloadCount)
    private val webBottomView: View get() = rootView!!.findViewById(R.id.webBottomView)
    private val downloadTips: DownloadVideoTips get() = rootView!!.findViewById(R.id.downloadTips)
    private val editTextView: CustomEditText get() = rootView!!.findViewById(R.id.editTextView)

    /** True once the host activity is finishing or gone. */
    val isActivityFinishing: Boolean
        get() = (activity as? BaseActivity<*>)?.let { isActivityFinishing(it) } ?: true

    /** The page last checked for videos; detected videos are kept under it. */
    val currentUrl: String?
        get() = mCurrentUrl

    /**
     * Sets the page key that onDetectorComplete stores videos under and that the download tip and
     * forceLoad compare against.
     */
    fun updateCheckedUrl(url: String) {
        mCurrentUrl = url
    }

    /**
     * Passes a page-match result on to the delayed sniff scheduling.
     */
    fun handleMatchPage(matchPage: MatchPage?) {
        startToCallServerWhenInjectError(matchPage)
    }
    /**
     * Holds the last background task count, but is bumped locally right after a download animation
     * so the badge changes before the real count arrives.
     */
    private var mDownloadCount = 0
    /**
     * True until the first Enter-key load in the address bar, which calls showInsertAd once and
     * then clears it; later Enter presses no longer request an interstitial.
     */
    private var mShowInertAd = true
    /**
     * Start time per URL from onPageStarted. onPageFinished only checks whether an entry exists
     * and never reads the value.
     */
    private val timer = HashMap<String?, Long?>()
    /**
     * One-shot flag: whichever comes first, onPageFinished for a timed URL or onReceivedError,
     * sends the brower_load event and clears it.
     */
    private var isLoadFirst = true
    /**
     * Statistic payload: slot 0 holds the host or "google_" plus the query, and slot 1 holds "suc"
     * or the failure detail.
     */
    private val exts = arrayOfNulls<String>(2)
    /**
     * Filled with the ClickDebouncer object on first tap; the rapid-click check itself calls
     * ClickDebouncer directly.
     */
    private var mDoubleClickCheck: ClickDebouncer? = null

    /**
     * The three web helpers are created with the fragment, receive the activity in initView and
     * are destroyed in onDestroyView.
     */
    private var mWebChromeClient = ChromeClientWithCallback(this)
    private var mWebViewClient = NativeWebViewClient(this)
    private var webSetting = AgentWebSettingsImpl()
    /**
     * Created the first time a page matches, then cancelled and posted again on every later match.
     */
    private var mSniffRunnable: Runnable? = null
    private var mDelayDismissAnalysisDialog: Runnable? = null
    private var mHideDownloadTipsRunnable: Runnable? = null

    /**
     * Sniff delay in seconds; 10 becomes a 10 000 ms post in startToCallServerWhenInjectError.
     */
    private val mSniffFeedbackTime: Lazy<Long> = lazy { 10L }

    /**
     * Answers false for every request it is given.
     */
    private var mPermissionInterceptor: PermissionInterceptor = PermissionInterceptor { _, _, _ -> false }

    /**
     * Receives every started URL, duplicates included; onReceivedError removes the first copy of a
     * failing URL.
     */
    private var mUrlList: ArrayList<String> = arrayListOf<String>()

    /**
     * Set to false when a page starts and to true when it fails. A true entry for mCurrentUrl
     * makes the download tip show the not-found dialog even if a video is stored.
     */
    private var mLoadErrorPages: HashMap<String, Boolean> = hashMapOf()

    /**
     * Detected video for each checked page URL, filled in onDetectorComplete and read by
     * toGetPageVideoResource.
     */
    private var videoUrl = hashMapOf<String, Video>()
    /**
     * URL paths whose download tip the user closed; isCloseDownloadTips hides the tip for any page
     * with the same path.
     */
    private var mNotShowBrowserVideoExtractEnterByUrl = hashMapOf<String, Boolean>()
    /**
     * Title and URL of the last page that reported both. The address bar shows the URL while
     * focused and the title otherwise.
     */
    private var map: HashMap<String, String> = hashMapOf("title" to "", "url" to "")

    companion object {
        // When KEY_URL_CODE equals this value, getUrl returns "" and the screen opens on the
        // search panel at once, without reloading the cached WebView.
        const val MAIN = "main"
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"
        const val KEY_START_FROM_DOWNLOAD = "start_from_download"
        const val BROWSER = "Browser"
        const val KEY_URL_CODE = "url_code"

        // Stores code under KEY_URL_CODE; getUrl later passes it through UrlCodec.encode unless it
        // equals MAIN.
        fun newInstance(code: String?) = BrowserOperationFragment().apply {
            arguments = Bundle()
            arguments?.putString(KEY_URL_CODE, code)
        }

        // Also stores the start-from-download flag, which showChooseVideoDialog reads through
        // requireArguments.
        fun newInstance(context: Context, startFromDownload: Boolean, code: String?) =
            BrowserOperationFragment().apply {
                arguments = Bundle()
                arguments?.putString(KEY_URL_CODE, code)
                arguments?.putBoolean(KEY_START_FROM_DOWNLOAD, startFromDownload)
            }


        @JvmStatic
        fun createArguments(uri: String): Bundle = Bundle(uri)

        // The no-argument Bundle() call inside resolves to the android.os.Bundle constructor,
        // because this function needs a String.
        fun Bundle(url: String): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_URL_CODE, url)
            return bundle
        }

        fun isActivityFinishing(activity: BaseActivity<*>): Boolean {
            return activity.isFinishing || activity.isActivityDestroyed
        }
    }

    /**
     * 初始化子布局
     */
    override fun initView() {
        // Order matters: the clients must receive the activity before initWebView passes them to
        // AgentWeb, and the search panel shows with hot labels at once only for MAIN.
        val activity = requireActivity()
        //从缓存中获取WebView
        mCacheWebView = BrowserCache.getInstance().getOrCreate(context, BROWSER)?.webView
        mWebChromeClient.onCreate(activity)
        mWebViewClient.onCreate(activity)
        webSetting.onCreate(activity)
        initSearchHolder(arguments?.get(KEY_URL_CODE) == MAIN)

        // mPreAgentWeb is still null at this point; EventKeyLister reads the field when a key is
        // pressed, after initWebView has set it.
        initEditTextView(mPreAgentWeb)
        initVideoDownload()
        // Builds the WebView and bottom presenter either synchronously or 200 ms later; see
        // postDelayInitHeavyView.
        postDelayInitHeavyView()

        // The refresh icon doubles as a clear button: it reloads when the address bar reports
        // refresh as visible and empties the text otherwise. The cast expects the cached WebView
        // to be a NestedScrollAgentWebView and throws if it is another type.
        imageViewRefresh.setOnClickListener {
            if (editTextView.isRefreshVisible) {
                mCacheWebView?.let { (it as NestedScrollAgentWebView).reload() }
            } else editTextView.setText("")
        }

        // Posts pop_fragment with the name of the bottom-most back stack entry (index 0); it posts
        // nothing when the back stack is empty.
        hide_web.setOnClickListener {
            hideKeyBoard()
            val fm = activity.supportFragmentManager
            if (fm.backStackEntryCount > 0) {
                val backEntry = fm.getBackStackEntryAt(0)
                EventCenter.getInstance().post("pop_fragment", backEntry.name)
            }
        }

        EventBusHelper.observe("key_download_refresh", this, Observer<Any> {
            refreshDownloadTaskCount()
        })

        // Unregistered by the same event name in onDestroyView. Only data equal to true marks the
        // open ad as showing; null or any other value clears the flag.
        EventCenter.getInstance().register(object : EventCenter.EventListener("global_main_open_ad_show") {
            override fun onEvent(data: Any?) {
                BrowserStatus.setOpenAdShowing(data == true)
            }
        })

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getUrl returns "" for MAIN, so the interstitial is requested only when the fragment
        // opens a concrete page.
        if (!getUrl().isNullOrEmpty()) {
            showInsertAd()
        }
        initReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 115 with RESULT_OK, the Uri in the result intent is loaded only when it is
        // non-empty and differs from mCurrentUrl; the raw string is saved and the encoded form is
        // loaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 115) {
            hideSearchPopWindow()
            data?.let {
                val url = it.data?.toString()
                if (!TextUtils.equals(url, mCurrentUrl) && !TextUtils.isEmpty(url)) {
                    mPreAgentWeb?.loadUrl(UrlCodec.encode(url))
                    UrlCodec.save(url)
                }
            }
        }
    }

    /**
     * Exit uses the bottom-out fade. The enter animation loads hot labels when it ends, but only
     * if the search panel is still visible, and it then detaches its own listener.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (!enter) {
            val hideAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_out_alpha)
            hideAnimation.interpolator = AccelerateInterpolator()
            hideAnimation
        } else {
            val showAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_alpah_in)
            showAnimation.interpolator = AccelerateInterpolator()
            showAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    showAnimation?.setAnimationListener(null)
                    if (mSearchHolder?.isVisible == true) {
                        mSearchHolder?.loadHotLabels()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
            showAnimation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //预加载缓存
        BrowserCache.getInstance().preload(context, BROWSER)
        // rootView is the pooled container, set before super.onCreateView runs, and that same view
        // is returned.
        rootView = BrowserCache.getInstance().getContainerView()
        super.onCreateView(inflater, container, savedInstanceState)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Teardown order: listeners and events first, then the JS bridge, then the WebView goes
        // back to the pool or is destroyed, and finally child 0, which initWebView added, is
        // removed so the pooled container can be reused.
        recycleListeners()
        EventCenter.getInstance().unregister("global_main_open_ad_show")
        removeDelayDismissAnalysisDialog()
        mSearchHolder?.release()

        BrowserStatus.setInsertAdShowing(false)
        BrowserStatus.setOpenAdShowing(false)
        // The interface is removed and the handler callback cleared before releaseToCache, so the
        // pooled WebView no longer reaches this fragment through the bridge.
        mAgentWeb?.webCreator?.webView?.removeJavascriptInterface("native")
        //解除监听防止泄漏
        mNativeJsHandler?.setCallback(null)
        mNativeJsHandler = null
        //检测缓存池是否已经创建了webView
        if (BrowserCache.getInstance().hasWebView(BROWSER)) {
            mAgentWeb?.releaseToCache()
        } else {
            mAgentWeb?.destroy()
        }

        rootView?.findViewById<ViewGroup>(R.id.web_view_container)?.run {
            //移除子View
            removeViewAt(0)
        }

        videoUrl.clear()
        mAgentWeb = null
        mPreAgentWeb = null
        mWebChromeClient.destroy()
        mWebViewClient.destroy()
        webSetting.destroy()
        context?.unregisterReceiver(mReceiver)
        mUrlList.clear()
        mNotShowBrowserVideoExtractEnterByUrl.clear()

        // Cancels the pending 5-second hide of the guide bubble posted in onDetectorComplete.
        if (mHideDownloadTipsRunnable != null) {
            downloadTips?.removeCallbacks(mHideDownloadTipsRunnable)
        }

        if (videoFoundDialog != null) {
            if (videoFoundDialog!!.isDialogShowing) {
                videoFoundDialog!!.dismiss()
            }
        }

        // Cancels a sniff timer still waiting from startToCallServerWhenInjectError.
        mSniffRunnable?.let { ThreadUtils.removeCallbacks(it) }

    }

    override fun onPause() {
        // The WebView lifecycle is paused only when neither the interstitial flag nor the open-ad
        // flag is set.
        if (!BrowserStatus.isInsertAdShowing() && !BrowserStatus.isOpenAdShowing()) {
            mAgentWeb?.agentWebLifecycle?.onPause()
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go to the video dialog only while it is attached.
        if (videoFoundDialog?.isAdded!!) {
            videoFoundDialog?.handlePermissionResult(
                requestCode,
                permissions, grantResults
            )
        }
    }

    override fun onResume() {
        super.onResume()
        mAgentWeb?.agentWebLifecycle?.onResume()
        AdManager.getInstance().onActivityResume(activity)
        // Refreshes the download badge from DownloadManager every time the fragment resumes.
        refreshDownloadTaskCount()

    }

    /**
     * A non-empty script is wrapped by NativeJsHandler.buildScriptUrl and loaded into the current
     * WebView; a null or empty script is only logged.
     */
    override fun onComplete(url: String?, script: String?) {
        LogUtil.debug("HostAnalyzerManager", "load script complete： ${!TextUtils.isEmpty(script)}")
        if (!TextUtils.isEmpty(script)) {
            mAgentWeb?.webCreator?.webView?.loadUrl(NativeJsHandler.buildScriptUrl(script))
        }
    }

    /**
     * Every finished page is sent to HostAnalyzer, and the first finished page that has a start
     * time also sends the load statistic.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        LogUtil.info("HostAnalyzerManager", "onPageFinished $url")
        url?.let {
            onPageStartCheckInject(url, "onPageFinished")
            //首次加载完成时统计加载结果
            if (timer[url] != null && isLoadFirst) {
                isLoadFirst = false
                if (it.contains("http://www.google.com/search?q=")){
                    val queryStr = it.substring(it.indexOf("http://www.google.com/search?q=") + 31)
                    exts[0] = "google_${queryStr}"
                }else {
                    val indexStart = it.indexOf("//") + 2
                    val indexEnd = it.indexOf("/",indexStart)
                    LogUtil.debug("Browser","$indexStart---$indexEnd")
                    val key = if (indexEnd >= 0) it.substring(indexStart, indexEnd) else it.substring(indexStart)
                    exts[0] = key
                }
                exts[1] = "suc"
                LogUtil.print(exts.toString())
                StatisticsManager.getInstance().sendWithExpands("private_browser", "brower_load", exts, false)
            }
        }

    }

    /**
     * Resets the error flag and records the URL and its start time (a null URL also gets a timer
     * entry). The tip is then unchecked and hidden only when its path was closed before.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        LogUtil.info("HostAnalyzerManager", "onPageStarted $url")
        url?.takeIf { !TextUtils.isEmpty(it) }?.let {
            mLoadErrorPages[url] = false
        }
        url?.let { mUrlList.add(it) }
        timer[url] = System.currentTimeMillis()
        downloadTips?.setChecked(false)
        // isCloseDownloadTips returns null for an empty or unrecorded path, so only an explicit
        // true hides the tip.
        if (isCloseDownloadTips(url) == true) {
            downloadTips?.hide()
        } else {
            StatisticsManager.getInstance().sendWithExtra("private_browser", "sniff_show", if(downloadTips?.isChecked() == true) "on" else "off", false)
            downloadTips?.show()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        failingUrl?.let {
            if (!TextUtils.isEmpty(failingUrl)) {
                mLoadErrorPages[failingUrl] = true
            }
        }
        // Unchecks the tip and drops one recorded start of the failing URL.
        if(mUrlList.contains(failingUrl)) {
            downloadTips?.setChecked(false)
            mUrlList.remove(failingUrl)
        }
        LogUtil.debug("HostAnalyzerManager", "onPageError : $failingUrl")
        // The statistic uses the WebView's current URL, not failingUrl. If the WebView or its URL
        // is null, it returns before sending, and the flag is already cleared so nothing is sent
        // later. Slot 1 takes the form fail_code_description_failingUrl.
        if (isLoadFirst) {
            isLoadFirst = false
            val url = view?.url ?: return
            if (url.contains("http://www.google.com/search?q=")){
                val queryStr = url.substring(url.indexOf("http://www.google.com/search?q=") + 31)
                exts[0] = "google_${queryStr}"
            }else {
                val indexStart = url.indexOf("//") + 2
                val indexEnd = url.indexOf("/",indexStart)
                LogUtil.debug("Browser","$indexStart---$indexEnd")
                val key = if (indexEnd >= 0) url.substring(indexStart, indexEnd) else url.substring(indexStart)
                exts[0] = key
            }
            exts[1] = "fail_${errorCode}_${description}_${failingUrl}"
            LogUtil.debug("Browser",exts.toString())
            StatisticsManager.getInstance()
                .sendWithExpands("private_browser", "brower_load", exts, false)
        }
    }

    /**
     * Updates the title and URL pair and the address bar only when both are non-empty, but rebinds
     * the bottom toolbar on every title event so its state follows navigation.
     */
    override fun onTitleReceived(view: WebView?, title: String?) {
        if (!isDestroyed && view != null) {
            LogUtil.debug("HostAnalyzerManager", "${title}-url-${view.url}")
            if (!title.isNullOrEmpty() && !view.url.isNullOrEmpty()) {
                map["title"] = title
                map["url"] = view.url ?: ""
                editTextView.setText(title)
                editTextView.setSelection(
                    editTextView.text?.length ?: 0
                )
            }
            webViewBottomPresenter?.getModel()?.let { webViewBottomPresenter?.bind(it) }
        }
    }

    /**
     * While the search panel is visible, Back closes it only if a page has been checked; with no
     * page it returns false so the host handles Back. Otherwise AgentWeb gets the key first.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtil.debug("Browser", "onKeyDown" + event?.keyCode + "-----" + event?.action)
        if (mSearchHolder?.isVisible == true) {
            if (!mCurrentUrl.isNullOrEmpty() && keyCode == KeyEvent.KEYCODE_BACK) {
                hideKeyBoard()
                hideSearchPopWindow()
                return true
            }
        } else if (mAgentWeb?.handleKeyEvent(keyCode, event) == true) {
            return true
        }
        return false
    }

    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        LogUtil.debug(
            "Browser",
            "event?.keyCode" + event?.keyCode + "-----" + event?.action
        )
        // Back released while the address bar has input focus moves focus to the bottom view and
        // consumes the event; onFocusChanged(false) then restores the title.
        if (!isDestroyed && event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP &&
                editTextView.isInputFocused) {
                LogUtil.debug("Browser", "dispatchKeyEvent")
                editTextView.clearFocus()
                webBottomView.requestFocus()
                return true
            }
        }
        return false
    }

    /**
     * 视频检测完成的回调
     */
    override fun onDetectorComplete(success: Boolean, video: Video?, errorMessage: String?) {
        // A usable result needs at least one version. The pending sniff timer is cancelled and the
        // video is stored under mCurrentUrl with cookie headers; updateCheckedUrl must have set
        // mCurrentUrl, or the !! throws.
        if (success && video != null && !video.versions.isNullOrEmpty()) {
            ThreadUtils.removeCallbacks(mSniffRunnable)
            videoUrl[mCurrentUrl!!] = video.apply { headers = dealCookieInfo(mCurrentUrl!!, headers) }
            LogUtil.debug("HostAnalyzerManager", "js has detector videos: ${video.versions?.size}")

            val fragmentActivity = activity
            // The sniff guide dialog appears once: the setting is cleared right after it shows.
            if (fragmentActivity != null && !fragmentActivity.isFinishing && LocalSettings.isShowSniffGuideTips()) {
                BrowserSniffGuideDialog()
                        .setClickAction { }
                        .show(fragmentActivity.supportFragmentManager, BrowserSniffGuideDialog::class.java.simpleName)
                LocalSettings.setShowSniffGuideTips(false)
            }
            downloadTips?.setChecked(true)
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                LogUtil.debug("HostAnalyzerManager", "js detector error: $errorMessage")
            }
            downloadTips?.setChecked(false)
        }
        // The first time a detection leaves the tip checked, the guide bubble shows for 5 seconds.
        // The hide runnable is kept so onDestroyView can cancel it.
        if (downloadTips?.isChecked() == true && LocalSettings.isShowDownloadTipsGuide()) {
            LocalSettings.setShowDownloadTipsGuide(false)
            downloadTips?.tips?.show()
            StatisticsManager.getInstance().sendNormal("private_browser", "sniff_guide_show", false)
            mHideDownloadTipsRunnable = Runnable {
                downloadTips?.tips?.hide()
            }
            downloadTips?.postDelayed(mHideDownloadTipsRunnable, 5000L)
        } else {
            downloadTips?.tips?.hide()
        }
        // sniff_show is sent after every detector result, with "on" or "off" from the tip state.
        StatisticsManager.getInstance().sendWithExtra("private_browser", "sniff_show", if(downloadTips?.isChecked() == true) "on" else "off", false)
    }

    /**
     * Adds the page's WebView cookies under both "Cookie" and "cookie", writing into the caller's
     * map when one is given and into a new HashMap when it is null. Without cookies the header map
     * comes back unchanged and may be null.
     */
    private fun dealCookieInfo(currentUrl: String, header: MutableMap<String, String>?): Map<String, String>? {
        //为视频请求头补充cookie信息
        val cookieInfo = CookieManager.getInstance().getCookie(currentUrl)
        return if (!TextUtils.isEmpty(cookieInfo)) {
            LogUtil.debug("HostAnalyzerManager", "dealCookieInfo")
            val headers = header ?: HashMap()
            headers["Cookie"] = cookieInfo
            headers["cookie"] = cookieInfo
            headers
        } else {
            header
        }
    }

    /**
     * The panel and its two click listeners are created only once. Each call still shows the
     * panel, rebinds the toolbar and posts the rest after 0 ms when foreShow is true or 200 ms
     * otherwise.
     */
    private fun initSearchHolder(foreShow: Boolean) {
        if (mSearchHolder == null) {
            mSearchHolder = SearchHistoryView(rootView?.findViewById<View>(R.id.history_list))
            // A suggestion hides the panel, loads the encoded URL, saves the raw text to history
            // and puts the encoded form in the address bar.
            mSearchHolder?.setSuggestionClickListener(SearchHistoryView.OnItemClickListener<String> { _, url ->
                hideSearchPopWindow()
                val encodeUrl = UrlCodec.encode(url)
                mPreAgentWeb?.loadUrl(encodeUrl)
                UrlCodec.save(url)
                hideKeyBoard()
                bindEditWhenLoadUrl(encodeUrl)

                if (downloadTips == null || downloadTips.visibility != View.VISIBLE) {
                    StatisticsManager.getInstance().sendWithExtra("private_browser", "sniff_show", if(downloadTips?.isChecked() == true) "on" else "off", false)
                }
            })

            mSearchHolder?.setHotLabelClickListener(SearchHistoryView.OnItemClickListener<BrowserHotLabelResponse.Label> { _, hot ->
                hideSearchPopWindow()
                // jumpType google_search uses the label key and open_url uses jumpUrl. Any other
                // type gives "", which loads nothing but still hides the keyboard and sends the
                // click statistic with an empty key.
                val key: String = if ("google_search" == hot.jumpType) {
                    hot.key
                } else if ("open_url" == hot.jumpType) {
                    hot.jumpUrl
                } else {
                    ""
                }
                if (!TextUtils.isEmpty(key)) {
                    val encodeUrl = UrlCodec.encode(key)
                    mPreAgentWeb?.loadUrl(encodeUrl)
                    UrlCodec.save(key)
                    bindEditWhenLoadUrl(encodeUrl)
                }
                hideKeyBoard()
                StatisticsManager.getInstance().sendWithExtra("private_browser", "address_click_hotsearch", key, false)
            })

        }

        val showDelay = if (foreShow) 0L else 200L
        mSearchHolder?.getRootView()?.show()
        webViewBottomPresenter?.getModel()?.let { webViewBottomPresenter?.bind(it) }
        // Posted on appBarLayout and skipped if the fragment is destroyed by then. It hides the
        // download tip while the search panel is up, and hot labels load here only for foreShow.
        appBarLayout.postDelayed({
            if (isDestroyed) {
                return@postDelayed
            }
            if (foreShow) {
                mSearchHolder?.loadHotLabels()
            }
            downloadTips?.hide()
            StatisticsManager.getInstance().sendNormal("private_browser", "search_page_show", false)
        }, showDelay)
    }

    /**
     * The address bar swaps between URL and title with its focus, and the right-hand icon switches
     * between close and refresh in step.
     */
    private fun initEditTextView(preAgentWeb: AgentWeb.PreAgentWeb?) {
        editTextView.setText("")
        editTextView.setOnClickListener { }

        // Captured once so the hint can be restored when focus leaves.
        val defHint = editTextView.hint
        editTextView.setOnKeyListener(EventKeyLister(this))
        editTextView.setSearchInterface(object : CustomEditText.SearchListener {
                override fun onFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        editTextView.hint = ""
                        imageViewRefresh.setImageResource(R.drawable.editor_close)
                        editTextView.setText(map["url"])
                        editTextView.setSelection(map["url"]?.length ?: 0)
                        // Focus only reopens the search panel when the panel is not already
                        // visible.
                        if (mSearchHolder != null && mSearchHolder?.isVisible!!) {
                            return
                        }
                        initSearchHolder(true)
                    } else {
                        editTextView.hint = defHint
                        editTextView.setText(map["title"])
                        editTextView.setSelection(map["title"]?.length ?: 0)
                        imageViewRefresh.setImageResource(R.drawable.browser_refresh)
                        webBottomView.requestFocus()
                    }

                }

                // The close icon appears only for non-empty text with input focus, and suggestions
                // filter only while the field is focused.
                override fun onSearchTextChanged(s: String?) {
                    if (!TextUtils.isEmpty(s) && editTextView.isInputFocused) {
                        imageViewRefresh.setImageResource(R.drawable.editor_close)
                    }
                    Log.d("basic", "inputTextListener")
                    if (editTextView?.isFocused == true) {
                        mSearchHolder?.onTextChanged(s)
                    }
                }
            })
    }

    /**
     * 注册插屏广告关闭的广播
     */
    private fun initReceiver() {
        // The receiver only clears the interstitial flag, which lets onPause pause the WebView
        // again.
        val filter = IntentFilter()
        filter.addAction("insert_ad_close_broadcast")
        mReceiver = InsertAdCloseReceiver()
        context?.registerReceiver(mReceiver, filter)
    }

    private fun initWebView() {
        val layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // ScrollingViewBehavior places the WebView under the AppBarLayout inside the
        // CoordinatorLayout and ties their scrolling together.
        layoutParams.behavior = AppBarLayout.ScrollingViewBehavior()
        mNativeJsHandler = NativeJsHandler()
        mNativeJsHandler!!.setCallback(this)

        // The WebView is inserted at index 0 of web_view_container, which is the child
        // onDestroyView removes, and the bridge is exposed to pages as "native".
        mPreAgentWeb = AgentWeb.with(this)
            .setContainer(
                rootView!!.findViewById<ViewGroup>(R.id.web_view_container),
                0,
                layoutParams
            )
            .createReady()
            .useJsInterface("native", mNativeJsHandler!!)
            .setWebSettings(webSetting)
            .setPermissionInterceptor(mPermissionInterceptor)
            .setWebChromeClient(mWebChromeClient)
            .setWebView(mCacheWebView)
            .setWebViewClient(mWebViewClient)
            .setErrorPage(R.layout.browser_error_page_layout, R.id.error_refresh_id)
            .setMixedContentMode(DefaultWebClient.MixedContentMode.DISALLOW)
            .createPreAgentWeb()
            .setPermissionCallback { }
            .build()
        mAgentWeb = mPreAgentWeb?.go()
        // For a non-MAIN start, a pooled WebView that already has a URL is reloaded and the reload
        // is reported as coming from cache; otherwise the argument URL is loaded and the tip is
        // shown.
        if (arguments?.getString(KEY_URL_CODE) != MAIN) {
            if (mCacheWebView?.url.isNullOrEmpty().not()) {
                mCacheWebView?.reload()
                BrowserReloadHelper.notifyReload(fromCache = true)
            } else if (getUrl().isNullOrEmpty().not()) {
                val url = getUrl()
                mPreAgentWeb?.loadUrl(url)
                bindEditWhenLoadUrl(url)
                if (downloadTips == null || downloadTips.visibility != View.VISIBLE) {
                    StatisticsManager.getInstance().sendWithExtra("private_browser", "sniff_show", if(downloadTips?.isChecked() == true) "on" else "off", false)
                }
                downloadTips?.show()
            }
        }
    }

    /**
     * Tapping the tip or its bubble opens video detection. Closing the tip records the current
     * page's path so later pages with that path start with the tip hidden. The empty container
     * listener only consumes clicks.
     */
    private fun initVideoDownload() {
        downloadTips?.setChecked(false)
        downloadTips?.setOnClickListener {
            StatisticsManager.getInstance().sendWithExtra("private_browser", "sniff_click", if(downloadTips?.isChecked() == true) "on" else "off", false)
            toGetPageVideoResource()
        }
        downloadTips?.tips?.setOnClickListener { toGetPageVideoResource() }
        downloadTips?.setOnCloseListener {
            val url = mAgentWeb?.webCreator?.webView?.url
            if (!TextUtils.isEmpty(url)) {
                val path = UrlUtils.getPath(url)
                if (!TextUtils.isEmpty(path)) {
                    mNotShowBrowserVideoExtractEnterByUrl[path] = true
                }
            }
            StatisticsManager.getInstance().sendWithExtra("private_browser", "sniff_click_close", if(downloadTips?.isChecked() == true) "on" else "off", false)
        }
        downloadContainer.setOnClickListener { }
    }

    private fun postDelayInitHeavyView() {
        // Example: MAIN gives getUrl "" and so a 200 ms delay that lets the search panel appear
        // first. A real code gives a non-empty URL, which hides the panel and runs the builder
        // synchronously inside initView.
        val delay = if ((mCacheWebView?.url.isNullOrEmpty() || arguments?.get(KEY_URL_CODE) == MAIN)
            && getUrl().isNullOrEmpty()) {
            200L
        } else {
            mSearchHolder?.getRootView()?.hide()
            webViewBottomPresenter?.getModel()?.let { webViewBottomPresenter?.bind(it) }
            0L
        }
        val runnable = Runnable {
            if (isDestroyed) {
                return@Runnable
            }
            initWebView()
            // Requires webBottomView to be a WebViewBottomView; the model pairs the new AgentWeb
            // with the search panel.
            webViewBottomPresenter = WebViewBottomPresenter(
                webBottomView as WebViewBottomView,
                View.OnClickListener { hideKeyBoard() }
            )
            webViewBottomPresenter?.bind(WebViewBottomModel(mAgentWeb, mSearchHolder))
        }
        if (delay > 0L) {
            rootView?.postDelayed(runnable, delay)
        } else {
            runnable.run()
        }
    }

    private fun startToCallServerWhenInjectError(matchPage: MatchPage?) {
        if (matchPage != null && matchPage.matched && !TextUtils.equals(matchPage.host, "www.common.com")) {
            if (mSniffRunnable == null) {
                mSniffRunnable = Runnable {
                    // Does nothing when detection already checked the tip.
                    if (downloadTips?.isChecked() == true) {
                        return@Runnable
                    }
                    if (!mCurrentUrl.isNullOrBlank()) {
                        val uri = Uri.parse(mCurrentUrl)
                        uri.host
                    }
                }
            }
            // Cancels before posting, so only the latest match's 10-second timer stays pending; a
            // successful onDetectorComplete also cancels it.
            ThreadUtils.removeCallbacks(mSniffRunnable)
            ThreadUtils.postDelayed(mSniffRunnable, mSniffFeedbackTime.value * 1000L)
        }
    }

    private fun showChooseVideoDialog(video: Video) {
        // Shows nothing while a dialog with this tag is already attached; the dialog instance is
        // reused between shows.
        if (childFragmentManager.findFragmentByTag("VideoFoundContentDialog") == null) {

            if (videoFoundDialog == null) {
                videoFoundDialog = VideoFoundContentDialog()
            }
            videoFoundDialog?.setHeightListener(object: VideoFoundContentDialog.HeightChangeListener {
                override fun onHeightChanged(height: Int) {
                    val arr = IntArray(2)
                    downloadContainer.getLocationInWindow(arr)
                    activity?.let { context ->
                        val goalSize = DensityUtils.dp2px(12f)
                        // Example at 3x density (12 dp = 36 px, 8 dp = 24 px): a container at
                        // (900, 2000) measuring 120×120 gives a goal of x = 900+120−36−24 = 960
                        // and y = 2000−120+24 = 1904. The icon flies from (90 dp, screen height −
                        // dialog height) and shrinks from 40 dp to 12 dp.
                        val goalX = arr[0].toFloat() + downloadContainer.measuredWidth - goalSize - DensityUtils.dp2px(8f)
                        val goalY = arr[1].toFloat() - downloadContainer.measuredHeight + DensityUtils.dp2px(8f)
                        DownloadAnimHelper.startDownloadAnim(
                            context,
                            PointF(
                                DensityUtils.dp2px(90f).toFloat(),
                                context.resources.displayMetrics.heightPixels.toFloat() - height
                            ), PointF(
                                goalX,
                                goalY
                            ), Size(DensityUtils.dp2px(40f), DensityUtils.dp2px(40f)),
                            Size(goalSize, goalSize),
                            object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator?) {
                                    // The dialog is dismissed as soon as the fly animation starts,
                                    // with state loss allowed.
                                    videoFoundDialog?.dismissAllowingStateLoss()
                                }

                                override fun onAnimationRepeat(p0: Animator?) {

                                }

                                override fun onAnimationEnd(p0: Animator?) {
                                    // The local increment updates the badge at once; 300 ms later
                                    // the real task count replaces it, and the container pulses to
                                    // 1.4x and back over 200 ms each way.
                                    mDownloadCount++
                                    changeDownloadCount(mDownloadCount)
                                    downloadTips.postDelayed({ refreshDownloadTaskCount() }, 300L)
                                    downloadContainer.animate()
                                        .scaleX(1.4f)
                                        .scaleY(1.4f)
                                        .setDuration(200)
                                        .withEndAction {
                                            downloadContainer.animate()
                                                .scaleX(1.0f)
                                                .scaleY(1.0f)
                                                .setDuration(200)
                                                .start()
                                        }
                                        .start()
                                }

                                override fun onAnimationCancel(p0: Animator?) {
                                }
                            })
                    }
                }

            })
            videoFoundDialog?.setVideoData(mCurrentUrl, video)
            // Reads the flag stored by newInstance; requireArguments throws if the fragment has no
            // arguments.
            videoFoundDialog?.setNeedStartDownloadPage(requireArguments().get(KEY_START_FROM_DOWNLOAD) == true)
            videoFoundDialog?.show(childFragmentManager, "VideoFoundContentDialog")
            StatisticsManager.getInstance().sendNormal("private_browser", "sniff_down_show", false)
        }
    }

    private fun onPageStartCheckInject(url: String?, tag: String) {
        if (isDestroyed) {
            return
        }
        url ?: return
        // Each page URL is analyzed with a callback that carries this fragment, the URL and the
        // caller tag.
        HostAnalyzer.getInstance().getAnalyzer().analyze(url, MatchPageCallback(this, url, tag))
    }

    private fun hideKeyBoard() {
        // Clearing focus first runs onFocusChanged(false), which restores the title; hiding the
        // keyboard is posted so it runs after that change.
        editTextView?.clearFocus()
        editTextView?.post {
            val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(editTextView.windowToken, 0)
        }
    }

    private fun showKeyboard(delay: Long) {
        editTextView.requestFocus()
        editTextView.postDelayed({
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                editTextView, 0
            )
        }, delay)
    }

    /**
     * Closes the search panel, rebinds the toolbar and shows the download tip unless the current
     * page's path was closed.
     */
    private fun hideSearchPopWindow() {
        mSearchHolder?.getRootView()?.hide()
        webViewBottomPresenter?.getModel()?.let { webViewBottomPresenter?.bind(it) }
        if (isCloseDownloadTips(mAgentWeb?.webCreator?.webView?.url) == true) {
            downloadTips?.hide()
        } else {
            downloadTips?.show()
        }
    }

    private fun dismissAnalysisDialog() {
        mAnalysisDialog?.dismiss()
    }

    /**
     * Cancels any pending delayed dismissal and forgets the runnable.
     */
    private fun removeDelayDismissAnalysisDialog() {
        mDelayDismissAnalysisDialog?.also { ThreadUtils.removeCallbacks(it) }
        mDelayDismissAnalysisDialog = null
    }

    private fun showAnalysisDialog() {
        if (mAnalysisDialog == null) {
            mAnalysisDialog = AnalysisDialog()
        }
        if (mAnalysisDialog!!.isAdded) {
            mAnalysisDialog!!.dismiss()
        }
        StatisticsManager.getInstance().sendNormal("private_browser", "sniff_analyzing_show", false)
        mAnalysisDialog!!.show(childFragmentManager, "AnalysisDialog")
        if (mDelayDismissAnalysisDialog == null) {
            mDelayDismissAnalysisDialog = Runnable {
                dismissAnalysisDialog()
                showVideoNotFoundDialog()
            }
        }
        ThreadUtils.postDelayed(mDelayDismissAnalysisDialog, 3000L)

    }

    /**
     * Ignores every action except insert_ad_close_broadcast, and for that one only clears the
     * interstitial flag.
     */
    class InsertAdCloseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (TextUtils.equals("insert_ad_close_broadcast", intent?.action)) {
                BrowserStatus.setInsertAdShowing(false)
            }
        }
    }

    private fun showInsertAd() {
        if (mShowInertAd) {
            // The value returned by AdManager.showInsertAd becomes the interstitial flag that
            // onPause checks.
            BrowserStatus.setInsertAdShowing(AdManager.getInstance().showInsertAd(activity, AdSceneKeys.privateBrowserInsert))
        }
    }


    private fun getUrl(): String? {
        val code = arguments?.getString(KEY_URL_CODE)
        // MAIN maps to "" so that callers using isNullOrEmpty treat it as "no page to open".
        if (code == MAIN) {
            return ""
        }
        return UrlCodec.encode(code)
    }

    private fun showVideoNotFoundDialog() {
        // Shows the not-found dialog when none is attached; otherwise pops the back stack up to
        // and including the entry named VideoNoFoundDialog.
        if (childFragmentManager.findFragmentByTag("VideoNoFoundDialog") == null) {
            VideoNoFoundDialog().show(childFragmentManager, "VideoNoFoundDialog")
            StatisticsManager.getInstance().sendNormal("private_browser", "sniff_null_show", false)
        } else {
            childFragmentManager.popBackStack("VideoNoFoundDialog", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun toGetPageVideoResource() {
        if (mDoubleClickCheck == null) {
            mDoubleClickCheck = ClickDebouncer
        }
        // Rapid repeated taps are dropped.
        if (ClickDebouncer.isRapidClick()) {
            return
        }
        val video = videoUrl[mCurrentUrl]
        // The video dialog opens only when the tip is checked, a video is stored for mCurrentUrl
        // and that page has not failed; every other case shows the not-found dialog.
        if (downloadTips?.isChecked() == true && video != null) {
            if (!TextUtils.isEmpty(mCurrentUrl) && mLoadErrorPages[mCurrentUrl] == true) {
                showVideoNotFoundDialog()
                return
            }
            showChooseVideoDialog(video)
        } else {
            showVideoNotFoundDialog()
        }
    }

    /**
     * Detaches every listener set in initView and its helpers so that views held by the pooled
     * container no longer refer to this fragment.
     */
    private fun recycleListeners() {
        editTextView?.setOnClickListener(null)
        editTextView?.setSearchInterface(null)
        editTextView.setOnKeyListener(null)
        mSearchHolder?.setHotLabelClickListener(null)
        mSearchHolder?.setSuggestionClickListener(null)
        downloadTips?.setOnCloseListener(null)
        downloadTips?.setOnClickListener(null)
        downloadTips?.tips?.setOnClickListener(null)
        downloadContainer?.setOnClickListener(null)
        hide_web?.setOnClickListener(null)
        webViewBottomPresenter?.clearListeners()
    }

    private fun refreshDownloadTaskCount() {
        // The count is read on a background thread and applied on the UI thread; the update is
        // skipped if the fragment has been destroyed by then.
        ThreadUtils.executeOnBackground {
            mDownloadCount = DownloadManager.getInstance().countTasks(context)
            ThreadUtils.runOnUiThread {
                if (isDestroyed) {
                    return@runOnUiThread
                }
                changeDownloadCount(mDownloadCount)
            }
        }
    }

    private fun changeDownloadCount(count: Int) {
        // A count of zero or less hides the badge.
        if (count > 0) {
            downloadCount?.show()
            downloadCount?.text = count.toString()
        } else {
            downloadCount?.hide()
        }
    }

    /**
     * A null URL leaves the address bar unchanged; otherwise the cursor moves to the end.
     */
    private fun bindEditWhenLoadUrl(url: String?) {
        if (url != null) {
            editTextView?.setText(url)
            editTextView?.setSelection(editTextView.text?.length ?: 0)
        }
    }

    /**
     * Returns true for a path the user closed, and null for an empty path or one never recorded.
     */
    private fun isCloseDownloadTips(url: String?): Boolean? {
        val path = UrlUtils.getPath(url)
        return if (!TextUtils.isEmpty(path)) mNotShowBrowserVideoExtractEnterByUrl[path] else null
    }

    private fun forceLoad() {
        val url = getUrl()
        // Loads only a non-empty argument URL that differs from mCurrentUrl, then shows it in the
        // address bar and hides the search panel.
        if (!TextUtils.equals(url, mCurrentUrl) && !TextUtils.isEmpty(url)) {
            mPreAgentWeb?.loadUrl(url)
            bindEditWhenLoadUrl(url)
            mSearchHolder?.getRootView()?.hide()
            webViewBottomPresenter?.getModel()?.let { webViewBottomPresenter?.bind(it) }
        }
    }

    /**
     * 地址栏回车时加载输入的内容
     */
    private class EventKeyLister(fragment: BrowserOperationFragment) :  View.OnKeyListener {
        /**
         * Held weakly so the listener kept by the address bar does not keep the fragment alive;
         * once the fragment is collected, keys return false.
         */
        private val mWeakReference: WeakReference<BrowserOperationFragment> = WeakReference(fragment)

        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            val fragment = mWeakReference.get() ?: return false
            // Enter with empty text is consumed without loading. Otherwise the keyboard and panel
            // are hidden, the encoded text is loaded and the raw text saved, and the interstitial
            // is requested once before the flag is cleared. Every other key is left unhandled.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                val url = fragment.editTextView.text.toString()
                if (url.isEmpty()) {
                    return true
                }
                fragment.hideKeyBoard()
                fragment.hideSearchPopWindow()
                fragment.mPreAgentWeb?.loadUrl(UrlCodec.encode(url))
                UrlCodec.save(url)
                fragment.showInsertAd()
                fragment.mShowInertAd = false
                return true
            }
            return false
        }
    }


}
