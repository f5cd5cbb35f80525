/*
 * Shows a non-cancelable, full-width dialog that tells the user to grant SD-card access and opens
 * SdGuideActivity when confirmed. A companion flag shared by all instances stops a second dialog
 * from appearing while one is visible. The flag is set in show() and cleared on dismiss or detach.
 * Building the dialog also logs an analytics event tagged with actionType.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ui.activity.notification.guide.SdGuideActivity
import com.talrobex.hidemaster.util.analytics.StatisticsManager

class LoadSdPermissionsDialog(
    context: Context,
    actionType: String,
    private val clickItemListener: () -> Unit
) : BaseCommonDialog(context) {

    companion object {
        const val REQUEST_CODE = 1050

        // Keeps a second instance from being shown while one is already visible.
        var isShown: Boolean = false
    }

    init {
        init(context, actionType)
    }

    override fun show() {
        // Any instance's flag blocks this call, not just this instance's.
        if (isShown) return
        super.show()
        isShown = true
    }

    /**
     * Clears the flag even if the window goes away without a dismiss, so later show() calls still
     * work.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isShown = false
    }

    private fun init(context: Context, actionType: String) {
        setContentView(R.layout.item_sd_permissions)

        window!!.apply {
            val attr = attributes
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = attr
            setGravity(Gravity.CENTER)
        }

        setCanceledOnTouchOutside(false)
        // Back and outside taps are both ignored, so inside this class only the confirm button
        // closes it.
        setCancelable(false)

        findViewById<TextView>(R.id.textView).apply {
            text = context.resources.getString(R.string.load_sd_permission)
        }
        findViewById<TextView>(R.id.textConfirm).setOnClickListener {
            // Dismissing first fires the dismiss listener, which clears the flag before the guide
            // screen opens.
            dismiss()
            SdGuideActivity.start(context as? Activity, REQUEST_CODE)
        }

        setOnDismissListener {
            isShown = false
        }

        // Runs on construction, so the event is sent even when show() later returns early.
        StatisticsManager.getInstance().sendWithExtra(
            "import",
            "import_move_sdcard_tips",
            actionType,
            false
        )
    }

}
