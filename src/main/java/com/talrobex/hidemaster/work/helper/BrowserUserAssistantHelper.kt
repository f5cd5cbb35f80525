/*
 * Manages two popups over a browser activity: a draggable assistant popup, and a bottom strip
 * shown while that popup is dragged. Fragment-stack updates and configuration changes come in
 * through handleUserAssistantVisibility and onConfigurationChanged, which record the top fragment
 * name in curFragment and then show or hide the popup. To show it, the code picks a drag rectangle
 * from dragAreaMap by that name, creates the assistant popup on first use and passes the rectangle
 * to it. All state lives in this singleton, so the popups persist across calls until hide(true) or
 * release drops them.
 */
package com.talrobex.hidemaster.work.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.talrobex.hidemaster.aop.FragmentLifecycleAspect
import com.talrobex.framework.utils.AppContext
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserFragment
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserMainFragment
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserOperationFragment
import com.talrobex.hidemaster.ui.dialog.BrowserUserAssistantPop
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.work.data.LocalSettings

object BrowserUserAssistantHelper {

    @SuppressLint("StaticFieldLeak")
    private var assistantPop: BrowserUserAssistantPop? = null
    /**
     * Only hide(true) touches this here, resetting it to null.
     */
    var lastPopWindowLocation: Point? = null
    /**
     * Screen size is read once, when this object is first initialised, and the rectangles below
     * are built from these values.
     */
    private var screenWidth = AppContext.getApplicationContext().resources.displayMetrics.widthPixels
    private var screenHeight = AppContext.getApplicationContext().resources.displayMetrics.heightPixels
    private var limitAreaHeight = DensityUtils.dp2px(180f)
    /**
     * The bottom edge sits limitAreaHeight above the screen bottom, the same height as the strip
     * built in showBottomLimitDragArea.
     */
    private var rectForOperation = Rect(0, DensityUtils.dp2px(90f), screenWidth, screenHeight - limitAreaHeight)       // 主题列表页悬浮球可拖动区域
    private var rectForMain = Rect(0, DensityUtils.dp2px(160f), screenWidth, screenHeight)                              // 网页首页&浏览主页悬浮球可拖动区域
    private var curFragment = ""
    /**
     * Keys are fragment simple class names, and both browser fragments map to the same rectForMain
     * instance. Names not listed here fall back to rectForOperation in showUserAssistantIfCan.
     */
    private val dragAreaMap = hashMapOf<String, Rect>(
        BrowserOperationFragment::class.java.simpleName to rectForOperation,
        BrowserFragment::class.java.simpleName to rectForMain,
        BrowserMainFragment::class.java.simpleName to rectForMain,
    )

    @SuppressLint("InflateParams")
    fun showBottomLimitDragArea(activity: Activity) {
        // The strip is created once and reused; only hide(true) sets it back to null so that it
        // gets rebuilt.
        if (limitAreaPop == null) {
            val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_browser_user_assistant_limit_area, null)
            limitAreaPop = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                isOutsideTouchable = false
                contentView = view
                width = activity.resources.displayMetrics.widthPixels  // 设置宽度为屏幕宽度
                height = limitAreaHeight
            }
        }
        limitAreaPop?.showAtLocation(
            activity.window.decorView,
            Gravity.BOTTOM, 0, 0
        )
    }

    private var limitAreaPop: PopupWindow? = null

    /**
     * Unlike hide(true), this leaves limitAreaPop and lastPopWindowLocation untouched.
     */
    fun release() {
        assistantPop?.dismiss()
        assistantPop = null
    }

    /**
     * The assistant popup is built only on first use, so the drag listener keeps the activity that
     * was passed at that time.
     */
    private fun initUserAssistantIfNull(activity: Activity) {
        if (assistantPop == null) {
            assistantPop = BrowserUserAssistantPop(activity).apply {
                setDragListener(
                    onDragStart = {
                        getLimitArea()?.let {
                            // rectForMain starts lower (160dp top) than rectForOperation (90dp
                            // top), so it never contains it. The strip therefore appears only for
                            // a limit area that covers rectForOperation.
                            if (it.contains(rectForOperation)) {
                                showBottomLimitDragArea(activity)
                            }
                        }
                    },
                    onDragEnd = {
                        limitAreaPop?.dismiss()
                    }
                )
            }
        }
    }

    fun showUserAssistantIfCan(activity: Activity) {
        // Returns before creating anything when the setting check with argument 4 is false.
        if (!LocalSettings.isShowUserAssistant(4)) return
        // For example, curFragment "BrowserMainFragment" gives rectForMain, while the initial
        // empty string gives rectForOperation.
        val limitArea = if (dragAreaMap.containsKey(curFragment)) {
            dragAreaMap[curFragment]!!
        } else {
            rectForOperation
        }
        initUserAssistantIfNull(activity)
        // The limit area is set again on every call, so it follows the current fragment.
        assistantPop?.setLimitArea(limitArea)?.show(activity)
    }

    fun hideTipsIfNeed() {
        assistantPop?.hideTipsIfNeed()
    }

    /**
     * Without releasePop the popup instances are kept for reuse; with it, the next show builds new
     * ones.
     */
    fun hide(releasePop: Boolean = false) {
        assistantPop?.dismiss()
        limitAreaPop?.dismiss()
        if (releasePop) {
            lastPopWindowLocation = null
            assistantPop = null
            limitAreaPop = null
        }
    }

    fun handleUserAssistantVisibility(activity: Activity, fragmentStack: ArrayList<String>) {
        // Nothing changes while the intro dialog is showing, not even curFragment.
        if (FuncIntroDialogHelper.isShowing) return

        if (fragmentStack.isEmpty()) {
            hide(true)
            return
        }

        // last() throws on an empty list, but the check above returns first.
        curFragment = fragmentStack.last()

        if (FragmentLifecycleAspect.isLastFragmentBrowser()) {
            showUserAssistantIfCan(activity)
        } else {
            hide()
        }
    }

    fun onConfigurationChanged(activity: Activity, config: Configuration) {
        // Landscape hides the popups without releasing them, and curFragment keeps its value for
        // the next portrait show.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hide()
        } else if (FragmentLifecycleAspect.isLastFragmentBrowser()) {
            showUserAssistantIfCan(activity)
        }
    }

    /**
     * Uses the same lazily created assistant popup as the drag-area flow.
     */
    fun showHotWebSiteDialog(activity: Activity) {
        initUserAssistantIfNull(activity)
        assistantPop?.showHotWebsiteDialog(activity)
    }
}
