package com.talrobex.hidemaster.work.model;

import java.util.List;

/**
 * A titled group of rows. The adapters read the rows as items or settings and the title as
 * title or counterText: the constructor fills both names.
 */
public class SettingGroup<T> {
    public String title;
    public String counterText;
    public List<T> items;
    public List<T> settings;

    public SettingGroup(String title, List<T> items) {
        this.title = title;
        this.counterText = title;
        this.items = items;
        this.settings = items;
    }
}
