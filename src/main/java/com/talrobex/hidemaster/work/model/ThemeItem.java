package com.talrobex.hidemaster.work.model;

/**
 * One lock theme of the chooser: its package, name, preview (image URL in value, or a local
 * drawable), whether it is in use, and where to get it.
 */
public class ThemeItem {
    public String packageName;
    public String themeName;
    public int type;
    public int iconRes;
    public String value;
    public boolean selected;
    public String downloadUrl;
}
