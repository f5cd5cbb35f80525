package com.talrobex.hidemaster.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.hide.model.MediaInfo;
import p.d.a.i_2;
import p.d.a.m.c_2;

public class CloudSyncFileInfoDao extends p.d.a.a<MediaInfo, Long> {

    /**
     * The table name is lower case and quoted in the SQL, so queries must use the same spelling.
     */
    public static final String TABLENAME = "cloud_sync_file_record";

    public static class Properties {
        /**
         * The leading numbers follow the column order in createTable. Bind index = offset + 1; for
         * example, status is bind index 6 and offset 5.
         */
        public final static i_2 Id = new i_2(0, Long.class, "id", true, "_id");
        public final static i_2 FilePath = new i_2(1, String.class, "filePath", false, "file_path");
        public final static i_2 RelativePath = new i_2(2, String.class, "relativePath", false, "relative_path");
        public final static i_2 OriginName = new i_2(3, String.class, "originName", false, "origin_name");
        public final static i_2 FileId = new i_2(4, String.class, "fileId", false, "file_id");
        public final static i_2 Status = new i_2(5, int.class, "status", false, "status");
        public final static i_2 FileSize = new i_2(6, long.class, "fileSize", false, "file_size");
        public final static i_2 MimeType = new i_2(7, String.class, "mimeType", false, "mime_type");
        public final static i_2 StorageId = new i_2(8, String.class, "storageId", false, "storage_id");
        public final static i_2 Version = new i_2(9, String.class, "version", false, "version");
    }

    public CloudSyncFileInfoDao(p.d.a.o.a config) {
        super(config);
    }

    public CloudSyncFileInfoDao(p.d.a.o.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(p.d.a.m.a db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // status and file_size are NOT NULL, so they are always bound and read without an isNull
        // check. Every other column except _id is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"cloud_sync_file_record\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"file_path\" TEXT," + // 1: filePath
                "\"relative_path\" TEXT," + // 2: relativePath
                "\"origin_name\" TEXT," + // 3: originName
                "\"file_id\" TEXT," + // 4: fileId
                "\"status\" INTEGER NOT NULL ," + // 5: status
                "\"file_size\" INTEGER NOT NULL ," + // 6: fileSize
                "\"mime_type\" TEXT," + // 7: mimeType
                "\"storage_id\" TEXT," + // 8: storageId
                "\"version\" TEXT);"); // 9: version
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(p.d.a.m.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cloud_sync_file_record\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void a(c_2 stmt, MediaInfo entity) {
        // Both statement overloads must bind the same getters at the same indices, or the two
        // write paths store different rows.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns a new rowid to the AUTOINCREMENT key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // MediaInfo getters do not share names with the columns. name goes to file_path, path to
        // relative_path, thumbPath to origin_name, mimeType to file_id, type to status, size to
        // file_size, md5 to mime_type, status to storage_id and extra to version. The readers
        // below use the same mapping in reverse.
        String filePath = entity.getName();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }

        String relativePath = entity.getPath();
        if (relativePath != null) {
            stmt.bindString(3, relativePath);
        }

        String originName = entity.getThumbPath();
        if (originName != null) {
            stmt.bindString(4, originName);
        }

        String fileId = entity.getMimeType();
        if (fileId != null) {
            stmt.bindString(5, fileId);
        }
        // type and size are primitives bound unconditionally. They fill the two NOT NULL columns.
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getSize());

        String mimeType = entity.getMd5();
        if (mimeType != null) {
            stmt.bindString(8, mimeType);
        }

        String storageId = entity.getStatus();
        if (storageId != null) {
            stmt.bindString(9, storageId);
        }

        String version = entity.getExtra();
        if (version != null) {
            stmt.bindString(10, version);
        }
    }

    @Override
    protected final void a(SQLiteStatement stmt, MediaInfo entity) {
        // Clearing first keeps a field that is null now from carrying over the previous entity's
        // value on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String filePath = entity.getName();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }

        String relativePath = entity.getPath();
        if (relativePath != null) {
            stmt.bindString(3, relativePath);
        }

        String originName = entity.getThumbPath();
        if (originName != null) {
            stmt.bindString(4, originName);
        }

        String fileId = entity.getMimeType();
        if (fileId != null) {
            stmt.bindString(5, fileId);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getSize());

        String mimeType = entity.getMd5();
        if (mimeType != null) {
            stmt.bindString(8, mimeType);
        }

        String storageId = entity.getStatus();
        if (storageId != null) {
            stmt.bindString(9, storageId);
        }

        String version = entity.getExtra();
        if (version != null) {
            stmt.bindString(10, version);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long b(Cursor cursor, int offset) {
        // Reads only the id at offset + 0. A NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public MediaInfo a(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Column 5 is read with getInt and column 6
        // with getLong, matching the int type and long size bound on write.
        MediaInfo entity = new MediaInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filePath
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // relativePath
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // originName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileId
                cursor.getInt(offset + 5), // status
                cursor.getLong(offset + 6), // fileSize
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mimeType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // storageId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // version
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void a(Cursor cursor, MediaInfo entity, int offset) {
        // Each setter reads the column its getter was written to. Change both sides together, or a
        // round trip moves values between fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMimeType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setSize(cursor.getLong(offset + 6));
        entity.setMd5(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long a(MediaInfo entity, long rowId) {
        // Stores the assigned rowid on the entity, so a later save updates that row instead of
        // inserting a copy.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long e(MediaInfo entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean g(MediaInfo entity) {
        // True only once an id is set, either directly or by the write-back after insert. A null
        // entity throws here.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean n() {
        return true;
    }

}
