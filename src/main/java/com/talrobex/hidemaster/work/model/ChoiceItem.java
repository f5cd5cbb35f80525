package com.talrobex.hidemaster.work.model;

/**
 * One option of a single-choice list.
 */
public class ChoiceItem {
    public String title;
    public boolean checked;
    public String name;
    public String text;
    public int value;
    public boolean selected;
}
