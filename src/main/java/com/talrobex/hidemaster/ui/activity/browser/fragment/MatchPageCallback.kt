/*
 * Receives the page-match result for one url and passes it back to the browser operation fragment.
 * When the match is valid, it also starts a script check.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import android.text.TextUtils
import com.talrobex.framework.utils.log.LogUtils
import com.video.cap.hunter.HostAnalyzer
import com.video.cap.hunter.MatchCallback
import com.video.cap.hunter.entity.MatchPage

internal class MatchPageCallback(
    val fragment: BrowserOperationFragment,
    val url: String,
    val label: String
) :
    MatchCallback {
    override fun onComplete(state: MatchPage?) {
        // Once the activity is finishing, nothing runs: no script check, no log, no fragment
        // update.
        if (fragment.isActivityFinishing) {
            return
        }
        if (state != null && state.valid) {
            HostAnalyzer.getInstance().getScriptManager().checkScript(url, ScriptCompleteCallback(this))
        }
        LogUtils.debug(
            "HostAnalyzerManager",
            label + ": valid :" + state + "; url: " + url
        )
        // handleMatchPage runs only when the fragment's current url differs from the checked one.
        // updateCheckedUrl runs either way.
        if (!TextUtils.equals(fragment.currentUrl, url)) {
            fragment.handleMatchPage(state)
        }
        fragment.updateCheckedUrl(url)
    }
}
