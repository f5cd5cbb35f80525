/*
 * Runs when the sniff guide is tapped: it reports whether the download tips view is checked, then
 * clicks that view on the user's behalf.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import androidx.fragment.app.FragmentActivity
import app.hide.config.R
import com.talrobex.hidemaster.ui.activity.browser.view.DownloadVideoTips
import com.talrobex.hidemaster.util.analytics.StatisticsManager

internal class SniffGuideClickAction(private val activity: FragmentActivity) : Function0<Unit> {
    override operator fun invoke() {
        StatisticsManager.getInstance().sendWithExtra(
            "private_browser", "sniff_guide_click",
            if (activity.findViewById<DownloadVideoTips>(R.id.downloadTips)
                    ?.isChecked() == true
            ) "on" else "off", false
        )
        // The view is looked up again, and if it is absent nothing is clicked.
        activity.findViewById<DownloadVideoTips>(R.id.downloadTips)?.performClick()
    }
}
