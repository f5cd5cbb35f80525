/*
 * Converts dp to pixels, rounding to nearest; 10dp at density 1.5 gives 15.
 */
package com.talrobex.hidemaster.util.storage

import android.content.Context

object DpUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
