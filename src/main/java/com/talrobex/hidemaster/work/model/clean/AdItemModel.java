/*
 * Subclass of BaseCleanResultItemModel that adds no fields or behaviour.
 */
package com.talrobex.hidemaster.work.model.clean;

public class AdItemModel extends BaseCleanResultItemModel {
}
