/*
 * Loads audio files from the MediaStore audio table, newest first. A row is kept only if its path
 * is non-blank, exists on disk, is classed as "audio" by FileTypeUtil, and lies under a
 * HidePathManager storage root. Each kept row becomes a Music with album, artist, size and ids
 * filled in, and its duration is read through the instance's MediaMetadataRetriever, which is
 * released once the cursor is done. Results are deduplicated by path, and groupItems buckets a
 * loaded list by artist id or album id.
 */
package com.talrobex.hidemaster.util.album;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.talrobex.hidemaster.model.Media;
import com.talrobex.hidemaster.model.MediaGroup;
import com.talrobex.hidemaster.model.Music;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.storage.FileTypeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频加载.
 */
public class MusicAlbumLoader extends MediaAlbumSource<Music> {

    // 读取音频时长.
    private MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    @Override
    public List<Music> loadItems(Context context) {
        final String[] mediaColumns = new String[]{
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media._ID};
        final Uri externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Audio.Media.SIZE + "> ? and " + MediaStore.Audio.Media.DATA + " IS NOT NULL";
        String[] selectionArgs = new String[]{"0"};
        final Cursor cursor = context.getContentResolver().query(externalUri, mediaColumns, selection, selectionArgs, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        // Keyed by path; because rows arrive newest first and containsKey is checked before any
        // put, the first row seen for a path wins.
        Map<String, Music> musicMap = new HashMap<>();
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToFirst();
            do {
                // Any exception in a row, including a failed duration read, drops just that row.
                try {
                    Music music = new Music();
                    music.path = getStringValue(cursor, MediaStore.Audio.Media.DATA);
                    if (!TextUtils.isEmpty(music.path.trim()) && new File(music.path).exists() && !musicMap.containsKey(music.path)) {
                        if (FileTypeUtil.isType(music.path, "audio")) {
                            if (music.path.startsWith(HidePathManager.INSTANCE.getExternalStorageRoot())
                                    || (!TextUtils.isEmpty(HidePathManager.INSTANCE.getExternalPath()) && music.path.startsWith(HidePathManager.INSTANCE.getExternalPath()))) {
                                music.album = getStringValue(cursor, MediaStore.Audio.Media.ALBUM);
                                music.size = getLongValue(cursor, MediaStore.Audio.Media.SIZE);
                                music.albumId = getLongValue(cursor, MediaStore.Audio.Media.ALBUM_ID);
                                music.artistId = getLongValue(cursor, MediaStore.Audio.Media.ARTIST_ID);
                                music.artist = getStringValue(cursor, MediaStore.Audio.Media.ARTIST);
                                music.displayName = getStringValue(cursor, MediaStore.Audio.Media.DISPLAY_NAME);
                                if (TextUtils.isEmpty(music.displayName)) {
                                    music.displayName = FileSizeFormatter.getFileName(music.path);
                                }
                                music.uri = ContentUris.withAppendedId(externalUri, music.id = getLongValue(cursor, MediaStore.Audio.Media._ID));
                                // Duration is read only for a positive id; 0 is what getLongValue
                                // returns when the column is absent. If the duration metadata is
                                // missing or not numeric, parseLong throws and the put below is
                                // never reached, so the row is dropped.
                                if (music.id > 0) {
                                    retriever.setDataSource(context, music.uri);
                                    music.duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                }
                                musicMap.put(music.path, music);
                            }
                        }
                    }
                } catch (Exception e) {}
            } while (cursor.moveToNext());
            cursor.close();
            // Whatever release throws is rethrown unchecked through sneakyThrow.
            try {
                retriever.release();
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
        // HashMap values come back in hash order, not the query's date order.
        return new ArrayList<>(musicMap.values());
    }

    @Override
    public List<MediaGroup<? extends Media>> groupItems(int groupType, List<? extends Media> list) {
        // LinkedHashMap keeps groups in the order their first member appears in the list.
        final Map<Long, MediaGroup<? extends Media>> classifyMap = new LinkedHashMap<>();
        long id;
        String title;
        if (list == null || list.isEmpty()) {
            return new ArrayList<>(classifyMap.values());
        }
        // Every item must be a Music, or the cast throws. With group type 1 and artist ids 5, 7,
        // 5, this gives two groups: id 5 holds the first and third songs, and id 7 holds the
        // second.
        for (Media item : list) {
            Music music = (Music) item;
            // 1: 按歌手分组, 2: 按专辑分组.
            if (groupType == 1) {
                id = music.artistId;
                title = music.artist;
            } else if (groupType == 2) {
                id = music.albumId;
                title = music.album;
            } else {
                // Any group type other than 1 or 2 returns null here, but only for a non-empty
                // list; a null or empty list has already returned an empty list.
                return null;
            }
            MediaGroup<Music> group = (MediaGroup<Music>) classifyMap.get(id);
            if (group == null) {
                // The group title comes from the first item with that id; later items with the
                // same id do not change it.
                group = new MediaGroup<>(title, groupType);
                classifyMap.put(id, group);
            }
            group.add(music);
        }
        return new ArrayList<>(classifyMap.values());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
