/*
 * Builds the main page's privacy feature entries from a view binding and routes every tap through
 * a single onClick. Each tap first passes a write-permission request, and if that reports false
 * nothing else happens. Otherwise the matching branch logs an analytics event, opens its screen or
 * posts an event, and then calls the optional external listener. A browser badge is shown at
 * construction when stored settings allow it, and it is cleared for good once the browser entry is
 * tapped.
 */
package com.talrobex.hidemaster.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.talrobex.hidemaster.application.PrivacySpaceApplication
import app.ui.binding.MainPagePrivacyBinding
import com.talrobex.hidemaster.ui.activity.IntruderSelfieActivity
import com.talrobex.hidemaster.ui.activity.clean.ProcessClearActivity
import com.talrobex.hidemaster.ui.activity.clean.TrashClearActivity
import com.talrobex.hidemaster.ui.activity.hideapp.HideAppActivity
import com.talrobex.hidemaster.ui.activity.notification.message.NotificationSettingActivity
import com.talrobex.hidemaster.util.RequestPermissionsUtils
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.work.data.LocalSettings
import com.talrobex.hidemaster.work.helper.AppLockStarter
import com.talrobex.hidemaster.work.helper.event.EventCenter
import java.util.concurrent.TimeUnit

class MainPrivacyFuncView @JvmOverloads constructor(
        context: Context, attrSet: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrSet, defStyle), View.OnClickListener {

    companion object {
        private const val FROM_MAIN_ITEM_TAG = "from_main_item"
    }

    /**
     * Receives clicks on the privacy feature entries.
     */
    interface OnPrivacyFuncClickListener {
        fun onAppLockClick(view: View)

        fun onHideAppClick(view: View)

        fun onPrivateMsgClick(view: View)

        fun onIntruderClick(view: View)

        fun onQuickClick(view: View)

        fun onCleanClick(view: View)

        fun onBrowserClick(view: View)
    }

    /**
     * Its selected tag decides which browser fragment event the browser entry posts.
     */
    private val stackAnalyzer = PrivacySpaceApplication.getInstance().applicationHelper.getTagTracker()

    /**
     * Runs as a property initializer before the init block below, so the views already exist when
     * the listeners are wired there.
     */
    val binding: MainPagePrivacyBinding = MainPagePrivacyBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: OnPrivacyFuncClickListener? = null

    init {
        binding.funcBrowser.setOnClickListener(this)
        binding.funcTrashClean.setOnClickListener(this)
        binding.funcBoost.setOnClickListener(this)
        binding.funcIntruder.setOnClickListener(this)
        binding.funcPrivacyMsg.setOnClickListener(this)
        binding.funcHideApps.setOnClickListener(this)
        binding.funcAppLock.setOnClickListener(this)
        fillShowPrivacyBrowserBadgeIfNeed()
    }

    /**
     * Changes stored settings as a side effect. The first call with no recorded start time records
     * the current time and returns true. Once the configured number of days has passed, the call
     * turns the show flag off. For example, with 3 days and a start on day 10, calls on day 12
     * return true, while the first call on day 13 or later clears the flag and returns false.
     */
    private fun canShowPrivacyBrowserBadge(): Boolean {
        val showBadge = LocalSettings.isShowPrivacyBrowserUpdateBadge()
        if (!showBadge) return false
        val needShowDays = LocalSettings.getDurationPrivacyBrowserUpdateBadge()
        val firstShownMills = LocalSettings.getPrivacyBrowserBadgeFirstShownMills()
        val outDateMills = firstShownMills + TimeUnit.DAYS.toMillis(needShowDays.toLong())

        val nowMills = System.currentTimeMillis()
        if (firstShownMills == 0L) {
            LocalSettings.setPrivacyBrowserBadgeFirstShownMills(nowMills)
            return true
        } else if (outDateMills <= nowMills) {
            LocalSettings.setShowPrivacyBrowserUpdateBadge(false)
            return false
        }
        return true
    }

    private fun fillShowPrivacyBrowserBadgeIfNeed() {
        if (!canShowPrivacyBrowserBadge()) return

        val browserBadge = binding.funcBrowserBadge
        browserBadge.isVisible = true
    }

    override fun onClick(view: View?) {
        // Requires the view's context to be an Activity, and passes 107 as the request code. A
        // false result ends the click here, so no analytics or navigation happens for that tap.
        if (!RequestPermissionsUtils.requestWritePermissions(context as Activity, 107)) {
            return
        }
        // Compares the clicked view against each bound entry; any other view matches no branch and
        // triggers nothing.
        when (view) {
            binding.funcBrowser -> {
                StatisticsManager.getInstance().sendNormal("main", "vault_brower_click", false)
                // A null selected tag is treated as an empty string, so only an exact "Browser"
                // tag posts the replace event.
                if (TextUtils.equals("Browser", stackAnalyzer.getSelectedTag() ?: "")) {
                    EventCenter.getInstance().post("replace_browser_operation_fragment")
                } else {
                    EventCenter.getInstance().post("add_browser_main_fragment")
                }
                // Clears the stored flag as well as the visible badge, so
                // canShowPrivacyBrowserBadge returns false for views built later.
                LocalSettings.setShowPrivacyBrowserUpdateBadge(false)
                binding.funcBrowserBadge.isVisible = false
                listener?.onBrowserClick(view)
            }
            binding.funcAppLock -> {
                LocalSettings.setAppLockRedDot(true)
                StatisticsManager.getInstance().sendNormal("main", "vault_applock_click", false)
                AppLockStarter.start(context as Activity, FROM_MAIN_ITEM_TAG)
                listener?.onAppLockClick(view)
            }
            binding.funcHideApps -> {
                StatisticsManager.getInstance().sendNormal("main", "main_hideapp_click", false)
                HideAppActivity.start(context)
                listener?.onHideAppClick(view)
            }
            binding.funcPrivacyMsg -> {
                StatisticsManager.getInstance().sendNormal("private_msg", "private_msg_click", false)
                NotificationSettingActivity.start(context, "from_main")
                listener?.onPrivateMsgClick(view)
            }
            binding.funcIntruder -> {
                StatisticsManager.getInstance().sendNormal("main", "adv_intruder_click", false)
                context.startActivity(Intent(context, IntruderSelfieActivity::class.java))
                listener?.onIntruderClick(view)
            }
            binding.funcBoost -> {
                StatisticsManager.getInstance().sendNormal("privacy", "quick_click", false)
                ProcessClearActivity.startProcessClear(context)
                listener?.onQuickClick(view)
            }
            binding.funcTrashClean -> {
                StatisticsManager.getInstance().sendNormal("privacy", "clean_click", false)
                TrashClearActivity.launch(context)
                listener?.onCleanClick(view)
            }
        }
    }

    fun setPrivacyFuncListener(listener: OnPrivacyFuncClickListener) {
        this.listener = listener
    }
}
