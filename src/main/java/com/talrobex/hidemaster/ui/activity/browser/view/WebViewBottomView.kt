package com.talrobex.hidemaster.ui.activity.browser.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The browser's bottom bar (root of layout_web_bottom): back, forward, favourite, bookmarks, home. */
class WebViewBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
