package com.talrobex.hidemaster.work.model;

/** A row of an app list: title, detail line, row type and its check state. */
public class AppItemBase {
    public String title;
    public String detail;
    public int type;
    public boolean checked;
}
