package com.talrobex.hidemaster.ui.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton

/** A round action button with a label (the "+" menu's entries), as in com.getbase:floatingactionbutton. */
open class FloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs) {
    var title: String? = null
        private set

    fun setTitle(text: String?) {
        title = text
        contentDescription = text
    }

    fun setIcon(res: Int) = setImageResource(res)
}

/** The "+" button of the note list. */
class AddFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FloatingActionButton(context, attrs)

/** A column of action buttons that opens and closes with [toggle]. */
class FloatingActionsMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnFloatingActionsMenuUpdateListener {
        fun onMenuExpanded()
        fun onMenuCollapsed()
    }

    var isExpanded = false
        private set
    private var listener: OnFloatingActionsMenuUpdateListener? = null

    init {
        orientation = VERTICAL
    }

    fun setOnFloatingActionsMenuUpdateListener(l: OnFloatingActionsMenuUpdateListener?) { listener = l }

    fun toggle() = if (isExpanded) collapse() else expand()

    fun expand() {
        isExpanded = true
        listener?.onMenuExpanded()
    }

    fun collapse() {
        isExpanded = false
        listener?.onMenuCollapsed()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener { if (isExpanded) collapse() }
    }

}
