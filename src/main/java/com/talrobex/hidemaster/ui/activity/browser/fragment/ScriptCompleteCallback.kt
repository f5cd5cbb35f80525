/*
 * Second step after a valid page match. When the script check reports back, this logs the parent's
 * url and asks the script manager to handle that url against the parent's fragment. The result
 * string itself is not used.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import com.talrobex.framework.utils.log.LogUtils
import com.video.cap.common.Callback
import com.video.cap.hunter.HostAnalyzer

internal class ScriptCompleteCallback(private val parent: MatchPageCallback) :
    Callback<String> {
    override fun onResult(result: String) {
        LogUtils.debug(
            "HostAnalyzerManager",
            "check url script is complete, the script is exit, ready to handle: " + parent.url
        )
        HostAnalyzer.getInstance().getScriptManager()
            .handleUrl(parent.url, parent.fragment)
    }

}
