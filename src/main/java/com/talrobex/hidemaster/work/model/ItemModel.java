package com.talrobex.hidemaster.work.model;

/**
 * A row of the main screen's lists; type tells MainPresenter which screen a click opens.
 */
public class ItemModel {
    public int type;
}
