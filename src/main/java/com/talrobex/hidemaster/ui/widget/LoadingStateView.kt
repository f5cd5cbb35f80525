/*
 * Inflates the shared network-error layout into itself and forwards taps on its retry row to a
 * callback that the owner registers.
 */
package com.talrobex.hidemaster.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrobex.hidemaster.R

/**
 * 加载状态View（默认加载失败状态）
 */
class LoadingStateView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyle: Int = 0
) :
    ConstraintLayout(context, attributes, defStyle) {
    /**
     * Stays null until setRetryListener runs, so retry taps before then do nothing; each later
     * call replaces the earlier callback.
     */
    private var retryListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_network_error, this, true)
        findViewById<LinearLayout>(R.id.ll_retry).setOnClickListener {
            retryListener?.invoke()
        }
    }

    fun setRetryListener(onRetryClick: () -> Unit) {
        this.retryListener = onRetryClick
    }
}
