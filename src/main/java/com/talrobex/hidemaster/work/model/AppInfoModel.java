/*
 * Plain data holder of public strings with no logic of its own; callers fill and read the fields
 * directly.
 */
package com.talrobex.hidemaster.work.model;

public class AppInfoModel {
    public String title;
    public String subtitle;
    public String value;
    public String extra;
    public String action;
}
