/*
 * A plain data record for one mail-app activity: its label, icon, the package and class to launch,
 * and flags used for icon padding and preferred sorting.
 */
package com.talrobex.hidemaster.ui.activity.feedback;

import android.graphics.drawable.Drawable;

public class ShareTarget {
    public String label;
    public String packageName;
    public String activityName;
    public Drawable icon;

    public boolean needsIconPadding;
    public boolean isPreferred;
}
