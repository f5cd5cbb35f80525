package com.talrobex.hidemaster.work.model;

/** A grid entry with an icon, a name, an optional tag badge and (type 3) the app-lock red dot. */
public class RedDotItemModel {
    public int type;
    public String name;
    public int iconRes;
    private int tagIconRes;

    public int getTagIconRes() {
        return tagIconRes;
    }
}
