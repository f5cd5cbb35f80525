/*
 * A text view with the two standard constructors. The one-argument form passes no attributes, and
 * the class adds no behaviour of its own.
 */
package com.talrobex.hidemaster.ui.widget.tablayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The unread-count badge of a tab (layout_tab*.xml, rtv_msg_tip). */
public class MsgView extends AppCompatTextView {
    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
