/*
 * greenDAO data-access object that stores MediaInfo entities in the ten-column
 * cloud_sync_file_record SQLite table. Each Properties ordinal is the column's position in
 * createTable, its offset in readEntity and, plus one, its parameter slot in bindValues, so all of
 * these must change together. The origin_name column is filled from the entity's file-name
 * accessors. status and fileSize are primitives kept in NOT NULL columns. AbstractDao runs the SQL
 * and calls these hooks, giving the inserted row id to updateKeyAfterInsert.
 */
package com.talrobex.hidemaster.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.hide.model.MediaInfo;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CloudSyncFileInfoDao extends AbstractDao<MediaInfo, Long> {

    public static final String TABLENAME = "cloud_sync_file_record";

    /**
     * Java property names differ from the snake_case column names, so filePath, for example, lives
     * in file_path. Queries built from these Property objects use the column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilePath = new Property(1, String.class, "filePath", false, "file_path");
        public final static Property RelativePath = new Property(2, String.class, "relativePath", false, "relative_path");
        /**
         * Named originName here, but bindValues and readEntity connect it to getFileName and
         * setFileName on MediaInfo.
         */
        public final static Property OriginName = new Property(3, String.class, "originName", false, "origin_name");
        public final static Property FileId = new Property(4, String.class, "fileId", false, "file_id");
        public final static Property Status = new Property(5, int.class, "status", false, "status");
        public final static Property FileSize = new Property(6, long.class, "fileSize", false, "file_size");
        public final static Property MimeType = new Property(7, String.class, "mimeType", false, "mime_type");
        public final static Property StorageId = new Property(8, String.class, "storageId", false, "storage_id");
        public final static Property Version = new Property(9, String.class, "version", false, "version");
    }

    public CloudSyncFileInfoDao(DaoConfig config) {
        super(config);
    }

    public CloudSyncFileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ifNotExists adds IF NOT EXISTS, so a second call on an existing table does nothing
        // instead of raising an SQL error. Only status and file_size reject NULL.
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
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cloud_sync_file_record\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaInfo entity) {
        // Clearing first makes each null field skipped below reach SQLite as NULL rather than as a
        // value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so on insert SQLite picks the row id.
            stmt.bindLong(1, id);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }

        String relativePath = entity.getRelativePath();
        if (relativePath != null) {
            stmt.bindString(3, relativePath);
        }

        String originName = entity.getFileName();
        if (originName != null) {
            stmt.bindString(4, originName);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(5, fileId);
        }
        // status and fileSize are primitives and are always bound, matching their NOT NULL
        // columns. Slots 6 and 7 are ordinals 5 and 6 plus one.
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getFileSize());

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(8, mimeType);
        }

        String storageId = entity.getStorageId();
        if (storageId != null) {
            stmt.bindString(9, storageId);
        }

        String version = entity.getVersion();
        if (version != null) {
            // The last slot, 10, is the version column at ordinal 9.
            stmt.bindString(10, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }

        String relativePath = entity.getRelativePath();
        if (relativePath != null) {
            stmt.bindString(3, relativePath);
        }

        String originName = entity.getFileName();
        if (originName != null) {
            stmt.bindString(4, originName);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(5, fileId);
        }
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getFileSize());

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(8, mimeType);
        }

        String storageId = entity.getStorageId();
        if (storageId != null) {
            stmt.bindString(9, storageId);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(10, version);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the row's offset, and NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public MediaInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. With offset 0, columns 0 to 9 are read, while offset 3
        // would read id from column 3 and version from column 12. status and fileSize skip the
        // null check because their columns are NOT NULL.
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
    public void readEntity(Cursor cursor, MediaInfo entity, int offset) {
        // Refreshes an existing entity in place from the same ten-column layout, so it must track
        // the constructing overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRelativePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setFileSize(cursor.getLong(offset + 6));
        entity.setMimeType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStorageId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVersion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(MediaInfo entity, long rowId) {
        // Stores the new row id on the entity, so getKey and hasKey report it from then on.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(MediaInfo entity) {
        // A null entity yields a null key rather than an exception.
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
    public boolean hasKey(MediaInfo entity) {
        // The entity must be non-null here. An entity whose id is null reports no key.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
