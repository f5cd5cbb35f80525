package com.talrobex.hidemaster.ui.activity.browser.fragment

/** Whether an ad covers the browser page (then the page is not paused). */
object BrowserStatus {
    private var openAdShowing = false
    private var insertAdShowing = false

    @JvmStatic
    fun setOpenAdShowing(showing: Boolean) {
        openAdShowing = showing
    }

    @JvmStatic
    fun isOpenAdShowing(): Boolean = openAdShowing

    @JvmStatic
    fun setInsertAdShowing(showing: Boolean) {
        insertAdShowing = showing
    }

    @JvmStatic
    fun isInsertAdShowing(): Boolean = insertAdShowing
}
