/*
 * Queries the MediaStore files table for document rows with a positive size and a non-null path
 * and MIME type, newest first, and turns each row into a Document. A row is kept only if its path
 * is non-blank, FileTypeUtil classes it as "doc", it lies under a HidePathManager storage root,
 * and the file still exists. Columns are read through the inherited getLongValue and
 * getStringValue helpers.
 */
package com.talrobex.hidemaster.util.album;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.talrobex.hidemaster.model.Document;
import com.talrobex.hidemaster.model.Media;
import com.talrobex.hidemaster.model.MediaGroup;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.storage.FileTypeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文档加载.
 */
public class DocumentAlbumLoader extends MediaAlbumSource<Document> {

    @Override
    public List<Document> loadItems(Context context) {
        final String[] mediaColumns = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.MEDIA_TYPE};
        final Uri externalUri = MediaStore.Files.getContentUri("external");
        // Below Android R the media type argument stays 0; from R on it is the document media
        // type, and the query's second placeholder takes whichever value is set here.
        int mediaType = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT;
        }
        String selection = MediaStore.Files.FileColumns.SIZE + "> ? and "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + " = ? and "
                + MediaStore.Files.FileColumns.DATA + " IS NOT NULL and "
                + MediaStore.Files.FileColumns.MIME_TYPE + " IS NOT NULL";
        String[] selectionArgs = new String[]{"0", String.valueOf(mediaType)};
        // Sorted by date added, descending; rows are appended in cursor order, so the returned
        // list is newest first.
        final Cursor cursor = context.getContentResolver().query(externalUri, mediaColumns, selection, selectionArgs, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        List<Document> documents = new ArrayList<>();
        // A null or closed cursor yields an empty list rather than null.
        if (cursor == null || cursor.isClosed()) {
            return documents;
        }
        cursor.moveToFirst();
        do {
            // Any exception while reading a row is swallowed, so that row is skipped and the loop
            // moves on.
            try {
                Document document = new Document();
                document.size = getLongValue(cursor, MediaStore.Files.FileColumns.SIZE);
                document.path = getStringValue(cursor, MediaStore.Files.FileColumns.DATA);
                // A blank path skips the row; a null path throws on trim and is dropped by the
                // catch.
                if (!TextUtils.isEmpty(document.path.trim())) {
                    if (FileTypeUtil.isType(document.path, "doc")) {
                        // The emptiness check keeps an empty external path from matching every
                        // path, since startsWith("") is always true.
                        if (document.path.startsWith(HidePathManager.INSTANCE.getExternalStorageRoot())
                                || (!TextUtils.isEmpty(HidePathManager.INSTANCE.getExternalPath()) && document.path.startsWith(HidePathManager.INSTANCE.getExternalPath()))) {
                            int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                            // MIME type is taken only when the column holds a string; otherwise
                            // mimeType keeps its default.
                            if (columnIndex > -1 && cursor.getType(columnIndex) == Cursor.FIELD_TYPE_STRING) {
                                document.mimeType = cursor.getString(columnIndex);
                            }
                            document.displayName = getStringValue(cursor, MediaStore.Files.FileColumns.DISPLAY_NAME);
                            if (TextUtils.isEmpty(document.displayName)) {
                                document.displayName = FileSizeFormatter.getFileName(document.path);
                            }
                            // Assigns the row id and appends it to the files URI, so id 42 gives a
                            // URI ending in /42.
                            document.uri = ContentUris.withAppendedId(externalUri, document.id = getLongValue(cursor, MediaStore.Files.FileColumns._ID));
                            // Checked last, so rows whose file has been removed from disk are left
                            // out.
                            if (new File(document.path).exists()) {
                                documents.add(document);
                            }
                        }
                    }
                }
            } catch (Exception e) {}
        } while (cursor.moveToNext());
        cursor.close();
        return documents;
    }

    @Override
    public List<MediaGroup<? extends Media>> groupItems(int groupType, List<? extends Media> list) {
        // Documents are not grouped; callers get null for every group type.
        return null;
    }
}
