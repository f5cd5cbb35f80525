/*
 * Lifecycle for web clients: onCreate supplies the activity, destroy releases it.
 */
package com.talrobex.hidemaster.ui.activity.browser.webview

import android.app.Activity

interface WebClientLifeCycle {
    fun destroy()
    fun onCreate(activity: Activity)
}
