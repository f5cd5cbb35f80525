/*
 * Finishes the given FragmentActivity when run, such as after a delayed post.
 */
package com.talrobex.hidemaster.permission

import androidx.fragment.app.FragmentActivity

internal class FinishActivityOnDenyRunnable(private val activity: FragmentActivity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
