package com.talrobex.hidemaster.work.model;

/**
 * An advanced entry of the main screen; action picks the screen it opens.
 */
public class AdvancedItem {
    public int action;
}
