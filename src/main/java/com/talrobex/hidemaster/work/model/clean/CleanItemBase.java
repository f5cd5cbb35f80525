/*
 * A checkable row with a label given as a string resource or as text, an icon resource and a type.
 */
package com.talrobex.hidemaster.work.model.clean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class CleanItemBase {
    public boolean checked;
    @StringRes
    public int textRes;
    public String text;
    @DrawableRes
    public int iconRes;
    public int type;
}
