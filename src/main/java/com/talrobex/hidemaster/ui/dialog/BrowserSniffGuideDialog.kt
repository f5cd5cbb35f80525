/*
 * Covers the whole screen with a transparent guide fragment. A tap anywhere on it runs the action
 * set by setClickAction, if any, and then closes it.
 */
package com.talrobex.hidemaster.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.talrobex.hidemaster.R

/** Full-screen guide shown the first time a video is found: a tap runs the action and closes it. */
class BrowserSniffGuideDialog : DialogFragment() {
    /**
     * Kept in a plain field, so a fragment the system re-creates has no action and a tap only
     * closes it.
     */
    private var clickAction: (() -> Unit)? = null

    /**
     * Returns this so the action can be set in the same expression that creates the fragment.
     */
    fun setClickAction(action: () -> Unit): BrowserSniffGuideDialog {
        clickAction = action
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_fragment_sniff_guide, container, false)
        root.setOnClickListener {
            clickAction?.invoke()
            // Dismissing with state loss allowed avoids an exception when the tap arrives after
            // the host has saved its state.
            dismissAllowingStateLoss()
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so the transparent background and full-screen
        // size are applied here on each start.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
