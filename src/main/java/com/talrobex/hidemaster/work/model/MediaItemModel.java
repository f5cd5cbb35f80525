package com.talrobex.hidemaster.work.model;

import com.talrobex.hidemaster.model.Media;

/** A media row of the import list with its check state. */
public class MediaItemModel {
    private final Media media;
    private boolean selected;

    public MediaItemModel(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
