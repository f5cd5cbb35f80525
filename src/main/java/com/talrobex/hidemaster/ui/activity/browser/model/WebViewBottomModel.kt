package com.talrobex.hidemaster.ui.activity.browser.model

import com.talrobex.hidemaster.ui.activity.browser.view.SearchHistoryView
import com.talrobex.webview.AgentWeb

/** What the bottom bar of the browser page shows: the page and its search panel. */
class WebViewBottomModel(var mAgentWeb: AgentWeb?, var searchHistoryView: SearchHistoryView?)
