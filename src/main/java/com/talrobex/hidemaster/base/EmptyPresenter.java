/*
 * Presenter with only BasePresenter's defaults, for screens that need no logic.
 */
package com.talrobex.hidemaster.base;

public class EmptyPresenter extends BasePresenter {
}
