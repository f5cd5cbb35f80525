/*
 * Describes a folder entry by its display title and integer icon.
 */
package com.talrobex.hidemaster.ui.activity.importfile;

public interface FolderInfo {

    String getTitle();

    int getIcon();

}
