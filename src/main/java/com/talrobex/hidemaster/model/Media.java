package com.talrobex.hidemaster.model;

/**
 * A media file offered for import (MediaStore row). Media types: 0 audio, 1 document; the
 * action type of a media type is its category name.
 */
public abstract class Media {
    private static final String[] TYPE_NAMES = {"audio", "doc"};

    public long id;
    public int type;
    public String path;
    public String displayName;
    public String mimeType;
    public long size;
    public long date;
    public android.net.Uri uri;
    public boolean selectable = true;

    public static String typeName(int mediaType) {
        return mediaType >= 0 && mediaType < TYPE_NAMES.length ? TYPE_NAMES[mediaType] : "";
    }

    public static String toActionType(int mediaType) {
        return typeName(mediaType);
    }

    public static String getActionType(int mediaType) {
        return typeName(mediaType);
    }
}
