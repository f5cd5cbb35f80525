/*
 * Maps SelectionInfo objects to the VIDEO_HUNTER_SCRIPT_INFO table, whose columns have different
 * names from the entity fields they hold. DOMAIN stores title, MD5 stores thumbPath, RULES stores
 * mimeType, URL stores path and WEB_APP_TYPE stores selectMode. bindValues writes an object's
 * fields into statement parameters 1 to 7, and readEntity reads them back from cursor offsets 0 to
 * 6 in the same order, so a field's position, not its name, links it to a column. The AbstractDao
 * base calls these methods when inserting, updating, loading and querying.
 */
package com.talrobex.hidemaster.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.hide.model.SelectionInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "VIDEO_HUNTER_SCRIPT_INFO". */
public class VideoHunterScriptInfoDao extends AbstractDao<SelectionInfo, Long> {
    public static final String TABLENAME = "VIDEO_HUNTER_SCRIPT_INFO";

    /**
     * The third argument of each Property is the entity field and the last is the SQL column, so a
     * query on Domain filters the DOMAIN column against title values.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Domain = new Property(1, String.class, "title", false, "DOMAIN");
        public final static Property Md5 = new Property(2, String.class, "thumbPath", false, "MD5");
        public final static Property Rules = new Property(3, String.class, "mimeType", false, "RULES");
        public final static Property Url = new Property(4, String.class, "path", false, "URL");
        public final static Property WebAppType = new Property(5, int.class, "selectMode", false, "WEB_APP_TYPE");
        public final static Property Folder = new Property(6, String.class, "folder", false, "FOLDER");
    }

    public VideoHunterScriptInfoDao(DaoConfig config) {
        super(config);
    }

    public VideoHunterScriptInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * WEB_APP_TYPE is the only NOT NULL column besides the key; the five text columns accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_HUNTER_SCRIPT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DOMAIN\" TEXT ," +
                "\"MD5\" TEXT ," +
                "\"RULES\" TEXT ," +
                "\"URL\" TEXT ," +
                "\"WEB_APP_TYPE\" INTEGER NOT NULL ," +
                "\"FOLDER\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_HUNTER_SCRIPT_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelectionInfo entity) {
        // The statement can be reused for several objects, and null strings are not bound.
        // Clearing here keeps one object's title or path from leaking into the next row.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String title = entity.getTitle();
        if (title != null) stmt.bindString(2, title);
        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) stmt.bindString(3, thumbPath);
        String mimeType = entity.getMimeType();
        if (mimeType != null) stmt.bindString(4, mimeType);
        String path = entity.getPath();
        if (path != null) stmt.bindString(5, path);
        // selectMode is an int and its column is NOT NULL, so it is always bound, widened to a
        // long by bindLong.
        stmt.bindLong(6, entity.getSelectMode());
        String folder = entity.getFolder();
        if (folder != null) stmt.bindString(7, folder);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SelectionInfo entity) {
        // Uses the same parameter order as the DatabaseStatement version; any column change must
        // be repeated here.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String title = entity.getTitle();
        if (title != null) stmt.bindString(2, title);
        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) stmt.bindString(3, thumbPath);
        String mimeType = entity.getMimeType();
        if (mimeType != null) stmt.bindString(4, mimeType);
        String path = entity.getPath();
        if (path != null) stmt.bindString(5, path);
        stmt.bindLong(6, entity.getSelectMode());
        String folder = entity.getFolder();
        if (folder != null) stmt.bindString(7, folder);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SelectionInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. WEB_APP_TYPE is read with getInt because
        // the field is an int, and without a null check since the column cannot be NULL.
        return new SelectionInfo(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, SelectionInfo entity, int offset) {
        // offset + n is the n-th column of this entity's block, so FOLDER at offset + 6 is read
        // into folder.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumbPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMimeType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSelectMode(cursor.getInt(offset + 5));
        entity.setFolder(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SelectionInfo entity, long rowId) {
        // Puts the SQLite-assigned row id into the object so it counts as stored for hasKey and
        // later updates.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SelectionInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SelectionInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
