/*
 * Shows a browser-function intro dialog at most once and keeps it in one shared field. show picks
 * the special or normal variant from a stored setting and logs which one it chose. It then
 * displays the dialog and saves a flag, so every later call returns early. dismiss and
 * dismissIfEmpty close the dialog and clear the field.
 */
package com.talrobex.hidemaster.work.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.talrobex.hidemaster.ui.dialog.BrowserSpecialFuncInfoDialog
import com.talrobex.hidemaster.ui.dialog.BrowserNormalFuncInfoDialog
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.work.data.LocalSettings
import com.talrobex.hidemaster.aop.FragmentLifecycleAspect

/**
 * 功能弹窗帮助类
 */
object FuncIntroDialogHelper {
    /**
     * Holds the dialog across calls; only dismiss and dismissIfEmpty set it back to null.
     */
    private var dialog: Dialog? = null

    /**
     * 展示功能弹窗
     * @param context 上下文
     */
    fun show(context: Context) {
        if (context !is Activity) return
        if (context.isFinishing) return
        if (!FragmentLifecycleAspect.isInitialized()) return
        // Stops a second show from stacking on a dialog that is already visible.
        if (dialog?.isShowing == true) return
        if (LocalSettings.hasShowGuideOnce()) return

        // A dialog built earlier that is not showing is reused, so its variant stays the one first
        // chosen.
        if (dialog == null) {
            dialog = if (LocalSettings.isShowSpecialGuide()) {
                StatisticsManager.getInstance()
                    .sendWithExtra("private_browser", " function_intro_show", "special", false)
                BrowserSpecialFuncInfoDialog(context)
            } else {
                StatisticsManager.getInstance()
                    .sendWithExtra("private_browser", " function_intro_show", "normal", false)
                BrowserNormalFuncInfoDialog(context)
            }
        }

        dialog?.show()
        // Saved only after the dialog is shown; the check above then blocks all later calls.
        LocalSettings.setHasShowGuideOnce(true)
    }

    /**
     * 关闭功能弹窗
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * fragment栈为空且弹窗展示中时关闭
     * @param fragmentStack fragment栈数据源
     */
    fun dismissIfEmpty(fragmentStack: ArrayList<String>) {
        // Both conditions must hold; an empty stack with no visible dialog leaves the field
        // unchanged.
        if (dialog?.isShowing == true && fragmentStack.isEmpty()) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * 是否显示中
     */
    val isShowing: Boolean
        get() = dialog?.isShowing ?: false
}
