/*
 * Zero-argument function that reads the sniff feedback timeout time from local settings on every
 * call, without caching it.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import com.talrobex.hidemaster.work.data.LocalSettings

internal object TimestampSupplier : Function0<Long> {
    override operator fun invoke() : Long {
        return LocalSettings.getSniffFeedbackTimeOutTime()
    }
}
