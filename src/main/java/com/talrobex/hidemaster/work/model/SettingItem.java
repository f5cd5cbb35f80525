package com.talrobex.hidemaster.work.model;

/**
 * One settings row: type is its look (1 checkbox, 2 arrow), action what a tap does.
 */
public class SettingItem {
    public String title;
    public String detail;
    public int type;
    public int action;
    public int kind;
    public boolean checked;
    public boolean selected;
    public String text;
    public String valueText;
}
