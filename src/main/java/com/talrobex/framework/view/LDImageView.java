/*
 * An AppCompatImageView subclass with the three standard View constructors, so it can be built
 * from code or inflated from XML layouts, with or without a default style.
 */
package com.talrobex.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Base image view of the framework's image widgets. */
public class LDImageView extends AppCompatImageView {
    public LDImageView(Context context) {
        super(context);
    }

    public LDImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LDImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
