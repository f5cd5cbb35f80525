package com.talrobex.hidemaster.ui.floatingactionbutton

import android.content.Context
import android.util.AttributeSet

/** A round action button of the "+" menu; the menu shows its title as a label (com.getbase:floatingactionbutton). */
open class FloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.getbase.floatingactionbutton.FloatingActionButton(context, attrs)

/** The "+" button of the note list. */
class AddFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.getbase.floatingactionbutton.AddFloatingActionButton(context, attrs)

/** The "+" menu: its buttons, each with its label, open and close with [toggle]. */
class FloatingActionsMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.getbase.floatingactionbutton.FloatingActionsMenu(context, attrs) {
    interface OnFloatingActionsMenuUpdateListener : com.getbase.floatingactionbutton.FloatingActionsMenu.OnFloatingActionsMenuUpdateListener
}
