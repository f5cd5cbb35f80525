package com.talrobex.hidemaster.work.model;

/** One row of a single-choice list. The settings presenters fill name/text, value and selected. */
public class ChoiceItem {
    public String title;
    public boolean checked;
    public String name;
    public String text;
    public int value;
    public boolean selected;
}
