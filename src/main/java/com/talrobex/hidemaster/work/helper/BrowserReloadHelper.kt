package com.talrobex.hidemaster.work.helper

import com.talrobex.hidemaster.util.analytics.StatisticsManager

/** Reports how the browser page came back: from the cached WebView or a new load. */
object BrowserReloadHelper {
    @JvmStatic
    fun notifyReload(fromCache: Boolean) {
        StatisticsManager.getInstance().sendWithExtra("private_browser", "brower_reload", if (fromCache) "cache" else "new", false)
    }
}
