/*
 * Handles a tap on the browser home's address box by recording an address click tagged home and
 * then posting the event that asks for the browser operation fragment.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import android.view.View
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.work.helper.event.EventCenter

internal object AddressClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        StatisticsManager.getInstance().sendWithExtra(
            "private_browser",
            "address_click",
            "home",
            false
        )
        EventCenter.getInstance().post("replace_browser_operation_fragment")
    }
}
