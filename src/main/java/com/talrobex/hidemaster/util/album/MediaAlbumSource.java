/*
 * Base for loaders that read MediaStore rows into Media subclasses: loadItems runs the query and
 * groupItems buckets the results. The static helpers read a column by name and fall back to 0 or
 * an empty string when the cursor's projection lacks it. AlbumFactory maps an int code to a
 * loader.
 */
package com.talrobex.hidemaster.util.album;

import android.content.Context;
import android.database.Cursor;

import com.talrobex.hidemaster.model.Media;
import com.talrobex.hidemaster.model.MediaGroup;

import java.util.List;

/**
 * 独立相册选择源.
 */
public abstract class MediaAlbumSource<T extends Media> {

    public abstract List<MediaGroup<? extends Media>> groupItems(
            int groupType, List<? extends Media> list);

    public abstract List<T> loadItems(Context context);

    public static long getLongValue(Cursor cursor, String colName) {
        int columnIndex = cursor.getColumnIndex(colName);
        if (columnIndex > -1) {
            return cursor.getLong(columnIndex);
        }
        return 0;
    }

    public static String getStringValue(Cursor cursor, String colName) {
        int columnIndex = cursor.getColumnIndex(colName);
        if (columnIndex > -1) {
            return cursor.getString(columnIndex);
        }
        return "";
    }

    public static class AlbumFactory {
        public static final int ALBUM_TYPE_MUSIC = 0;
        public static final int ALBUM_TYPE_DOC = 1;

        /**
         * Code 0 gives a new MusicAlbumLoader, 1 a new DocumentAlbumLoader, and any other code
         * null.
         */
        public static MediaAlbumSource<? extends Media> create(int albumType) {
            switch (albumType) {
                case ALBUM_TYPE_MUSIC:
                    return new MusicAlbumLoader();
                case ALBUM_TYPE_DOC:
                    return new DocumentAlbumLoader();
            }
            return null;
        }
    }
}
