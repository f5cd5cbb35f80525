package com.talrobex.hidemaster.work.helper

/** Fragments told when they are shown again on top of the back stack. */
object FragmentShowManager {
    /** FragmentHelper brings a kept fragment back with new arguments through refresh(). */
    interface BringToFrontCallback : FragmentHelper.Refreshable {
        fun onBringToFront()

        override fun refresh() = onBringToFront()
    }
}
