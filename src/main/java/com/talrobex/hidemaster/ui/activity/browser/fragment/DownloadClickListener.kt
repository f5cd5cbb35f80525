/*
 * Posts add_download_main, the same event the main fragment's download button posts, but sends no
 * analytics.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import android.view.View
import com.talrobex.hidemaster.work.helper.event.EventCenter

internal object DownloadClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        EventCenter.getInstance().post("add_download_main")
    }
}
