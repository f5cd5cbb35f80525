package com.talrobex.hidemaster.work.model;

/**
 * An entry of MainPresenter's item list.
 */
public class MainListItem {
}
