package com.talrobex.hidemaster.work.helper

/** Fragments told when they are shown again on top of the back stack. */
object FragmentShowManager {
    interface BringToFrontCallback {
        fun onBringToFront()
    }
}
