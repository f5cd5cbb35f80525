/*
 * Records an address click tagged browser instead of home. Unlike the home listener it posts no
 * event, so the tap only reaches analytics.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import android.view.View
import com.talrobex.hidemaster.util.analytics.StatisticsManager

internal object BrowserAddressClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        StatisticsManager.getInstance().sendWithExtra(
            "private_browser",
            "address_click",
            "browser",
            false
        )
    }
}
