package com.talrobex.hidemaster.rebuild.hidefile.widget

import androidx.constraintlayout.motion.widget.MotionLayout

/** Brings the folder page's bottom action bar in (the end state of its motion scene). */
fun MotionLayout.showActionBar() = transitionToEnd()

/** Takes the bottom action bar out again (the start state). */
fun MotionLayout.hideActionBar() = transitionToStart()
