/*
 * Only posts pop_fragment; whichever subscriber receives that event does the actual pop.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

import android.view.View
import com.talrobex.hidemaster.work.helper.event.EventCenter

internal object PopFragmentClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        EventCenter.getInstance().post("pop_fragment")
    }
}
