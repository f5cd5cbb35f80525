/*
 * Sends a home_show analytics event for each page selection, mapping position 0 to recommend and
 * any other position to bookmarks.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import com.talrobex.hidemaster.base.OnPageChangeAdapter
import com.talrobex.hidemaster.util.analytics.StatisticsManager

internal class PageChangeListener : OnPageChangeAdapter() {
    override fun onPageSelected(position: Int) {
        val type: String =
            if (position == 0) "recommend" else "bookmarks"
        StatisticsManager.getInstance()
            .sendWithExtra("private_browser", "home_show", type, false)
    }
}
