/*
 * Extends AppItemBase with a public Drawable icon that callers set directly.
 */
package com.talrobex.hidemaster.work.model;

import android.graphics.drawable.Drawable;

public class AppIconItem extends AppItemBase {
    public Drawable icon;
}
