/*
 * BrowserFragment subclass that adds only a tag, its simple class name, which the companion
 * exposes.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

class BrowserFragmentForActivity : BrowserFragment() {
    companion object {
        val tag
            get() = TAG

        private val TAG = BrowserFragmentForActivity::class.java.simpleName
    }
}
