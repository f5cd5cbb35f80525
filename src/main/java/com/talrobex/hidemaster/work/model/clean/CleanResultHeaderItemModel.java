/*
 * Clean-result list item that adds header text, an icon resource, action text and a size.
 */
package com.talrobex.hidemaster.work.model.clean;

import androidx.annotation.DrawableRes;

public class CleanResultHeaderItemModel extends BaseCleanResultItemModel {
    public String title;
    @DrawableRes
    public int iconRes;
    public String subtitle;
    public String actionText;
    public long size;
}
