/*
 * Shows the normal-mode function intro of the private browser as a dialog that only its own two
 * controls can close. Either control first closes the dialog. It then sends a statistics event
 * tagged "normal" and opens the next browser guide step for the same activity: the hot-website
 * dialog after confirm, the bottom drag-area limit after cancel.
 */
package com.talrobex.hidemaster.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.work.helper.BrowserUserAssistantHelper
import framework.base.ui.dialog.DialogHelper

/**
 * 功能说明 (normal guide; sibling of BrowserSpecialFuncInfoDialog)
 */
class BrowserNormalFuncInfoDialog(activity: Activity) : Dialog(activity) {

    private val onClickListener = View.OnClickListener {
        dismiss()
        // Any view other than the confirm text takes the cancel path, and only these two views
        // have this listener.
        if (it.id == R.id.tv_normal_func_info_confirm) {
            StatisticsManager.getInstance().sendWithExtra("private_browser", " function_intro_click", "normal", false)
            BrowserUserAssistantHelper.showHotWebSiteDialog(activity)
        } else {
            StatisticsManager.getInstance().sendWithExtra("private_browser", " function_intro_off", "normal", false)
            BrowserUserAssistantHelper.showBottomLimitDragArea(activity)
        }
    }

    init {
        setContentView(R.layout.dialog_browser_normal_func_info)
        // Back and outside taps are both turned off, so the user must pick one of the two buttons
        // to continue.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        DialogHelper.setup(this)
        findViewById<View>(R.id.tv_normal_func_info_confirm).setOnClickListener(onClickListener)
        findViewById<View>(R.id.iv_normal_func_info_cancel).setOnClickListener(onClickListener)
    }
}
