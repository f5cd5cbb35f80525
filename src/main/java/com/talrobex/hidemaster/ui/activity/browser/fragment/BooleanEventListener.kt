/*
 * Event subscriber that casts the first event parameter to Boolean and stores it in the shared
 * download flag. Events with no parameters leave the flag as it was.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import com.talrobex.hidemaster.work.helper.event.EventCenter

internal class BooleanEventListener(path: String) : EventCenter.Subscriber(path) {
    override fun onEvent(key: String?, vararg params: Any?) {
        if (params.size != 0) {
            isDownloadEnabled = params[0] as Boolean
        }
    }
}
