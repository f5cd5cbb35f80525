/*
 * Manages one floating tip popup at the bottom of the activity window. show uses the fragment
 * stack to choose between destroying, displaying or only hiding it. showAnchored displays the
 * popup only when it is not marked dismissed and both download-guide settings are on. hidePopup
 * sets that dismissed mark, and it blocks further displays until dismissPopup or resetDismissed
 * clears it.
 */
package com.talrobex.hidemaster.work.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import com.talrobex.hidemaster.ui.dialog.FloatingTipPopup
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.screen.NavBarHelper
import com.talrobex.hidemaster.work.data.LocalSettings
import com.talrobex.hidemaster.aop.FragmentLifecycleAspect

/**
 * 用于显示悬浮提示popup的工具类
 */
object TipPopupHelper {
    @SuppressLint("StaticFieldLeak")
    private var popup: FloatingTipPopup? = null
    /**
     * While true, showAnchored returns early; resetDismissed clears it, and dismissPopup calls
     * resetDismissed.
     */
    private var dismissed: Boolean = false

    fun hideIfPending() {
        // Only a popup in state 2 is hidden and destroyed; other states are left alone.
        if (popup?.getState() == 2) {
            hidePopup(dismissFully = true)
        }
    }

    /**
     * 销毁悬浮popup
     */
    fun dismissPopup() {
        popup?.dismiss()
        popup = null
        // Destroying the popup also lifts the block, so a new popup can be created later.
        resetDismissed()
    }

    fun resetDismissed(){
        dismissed = false
    }

    /**
     * fragment栈为空时隐藏并销毁popup，否则显示
     */
    fun show(activity: Activity, fragmentStack: ArrayList<String>, forceShow: Boolean = false){
        if (fragmentStack.isEmpty()) {
            hidePopup(dismissFully = true)
        } else if (FragmentLifecycleAspect.isInitialized()) {
            showAnchored(activity, forceShow)
        } else {
            hidePopup()
        }
        
    }

    /**
     * 展示popup
     */
    fun showAnchored(context: Activity, forceShow: Boolean = false) {
        if (context.isFinishing) {
            return
        }
        if (dismissed) {//隐藏后不再显示
            return
        }
        
        if (popup?.isShowing == true) {
            return
        }
        
        // Both the local and the server flag must be true.
        if (!LocalSettings.isShowDownloadGuideLocal() || !LocalSettings.isShowDownloadGuideServer()) {
            return
        }
        
        // Created with the first activity passed and reused until dismissPopup clears it.
        if (popup == null) {
            popup = FloatingTipPopup(context)
        }
        
        popup?.showAtLocation(
            context.window.decorView, Gravity.BOTTOM, 0, getPopupOffset(context)
        )
    }

    /**
     * 隐藏
     */
    fun hidePopup(dismissFully: Boolean = false, forced: Boolean = false) {
        // A null popup passes this check because null is not false, so dismissed is still set with
        // nothing shown.
        if (popup?.isShowing == false) {
            return
        }
        dismissed = true
        popup?.dismiss()
        if (dismissFully) {
            dismissPopup()
        }
    }

    /**
     * 获取popup偏移量，距离底部60dp + 导航条高度
     */
    fun getPopupOffset(context: Context): Int {
        // For example, a 48px navigation bar plus 60dp at density 2 (120px) gives an offset of
        // 168px above the bottom.
        return NavBarHelper.getNavigationBarHeight(context) + DensityUtils.dpToPx(60f)
    }
}
