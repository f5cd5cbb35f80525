package com.talrobex.hidemaster.work.model;

/**
 * A file tile of the main screen (photo, video, doc, audio, notes) with its hidden-file count.
 */
public class MainHideFileItemModel extends ItemModel {
    public int count;
    public int successCount;
    public int iconRes;
    public int backgroundRes;
    public int typeName;

    public MainHideFileItemModel(int iconRes, int backgroundRes, int typeName, int type) {
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.typeName = typeName;
        this.type = type;
    }
}
