package com.talrobex.hidemaster.work.model;

import android.graphics.drawable.Drawable;

/** A row of the main "advanced" list: type 1 rows carry a checkbox, the others an arrow and right-hand text. */
public class MainAdvanceItemModel {
    public int type;
    public String title;
    public String detail;
    public String rightDetail;
    public int textColorRes;
    public Drawable icon;
    public boolean checked;
}
