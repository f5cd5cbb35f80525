/*
 * Maps FileHideInfo objects to rows of the FILE_HIDE_INFO SQLite table for greenDAO's AbstractDao.
 * The base DAO calls bindValues to fill prepared insert and update statements, and calls
 * readEntity or readKey to turn cursor rows back into objects. The table holds an auto-incremented
 * _id, six nullable text columns, two NOT NULL integer columns for size and update time, and a
 * final text directory column. Properties, createTable, the bind indexes and the cursor offsets
 * all share one column order, so a new column must take the same position in all four.
 */
package com.talrobex.hidemaster.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.hide.model.FileHideInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "FILE_HIDE_INFO" (files hidden by the first version). */
public class FileHideInfoDao extends AbstractDao<FileHideInfo, Long> {
    public static final String TABLENAME = "FILE_HIDE_INFO";

    /**
     * Each Property carries the column's ordinal, its Java type, the entity field name, whether it
     * is the primary key, and the SQL column name; greenDAO query builders name columns through
     * these.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentFilePath = new Property(1, String.class, "currentFilePath", false, "CURRENT_FILE_PATH");
        public final static Property OriginalFilePath = new Property(2, String.class, "originalFilePath", false, "ORIGINAL_FILE_PATH");
        public final static Property DeleteFilePath = new Property(3, String.class, "deleteFilePath", false, "DELETE_FILE_PATH");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSuffix = new Property(5, String.class, "fileSuffix", false, "FILE_SUFFIX");
        public final static Property DataMimeType = new Property(6, String.class, "dataMimeType", false, "DATA_MIME_TYPE");
        public final static Property Size = new Property(7, long.class, "size", false, "SIZE");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CurrentFileDir = new Property(9, String.class, "currentFileDir", false, "CURRENT_FILE_DIR");
    }

    public FileHideInfoDao(DaoConfig config) {
        super(config);
    }

    public FileHideInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
     * database that already has the table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_HIDE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CURRENT_FILE_PATH\" TEXT ," +
                "\"ORIGINAL_FILE_PATH\" TEXT ," +
                "\"DELETE_FILE_PATH\" TEXT ," +
                "\"FILE_NAME\" TEXT ," +
                "\"FILE_SUFFIX\" TEXT ," +
                "\"DATA_MIME_TYPE\" TEXT ," +
                "\"SIZE\" INTEGER NOT NULL ," +
                "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                "\"CURRENT_FILE_DIR\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_HIDE_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileHideInfo entity) {
        // The same compiled statement is reused across entities, and null fields below are skipped
        // rather than bound. Clearing first resets every parameter to NULL; without it a null path
        // would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        // Array order must match column order, because element i is bound at index i + 2: SQLite
        // parameters start at 1 and index 1 is _id. For example, fileSuffix at i = 4 lands on
        // parameter 6, the FILE_SUFFIX column.
        String[] texts = {entity.getCurrentFilePath(), entity.getOriginalFilePath(), entity.getDeleteFilePath(),
                entity.getFileName(), entity.getFileSuffix(), entity.getDataMimeType()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) stmt.bindString(i + 2, texts[i]);
        }
        // Size and update time are primitives and their columns are NOT NULL, so they are always
        // bound.
        stmt.bindLong(8, entity.getSize());
        stmt.bindLong(9, entity.getUpdateTime());
        if (entity.getCurrentFileDir() != null) stmt.bindString(10, entity.getCurrentFileDir());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileHideInfo entity) {
        // Wraps the raw Android statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public FileHideInfo readEntity(Cursor cursor, int offset) {
        FileHideInfo entity = new FileHideInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileHideInfo entity, int offset) {
        // offset is the cursor index of this entity's _id column, and the other columns follow in
        // table order, so FILE_NAME is read at offset + 4.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCurrentFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOriginalFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeleteFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSuffix(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDataMimeType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No null check here, because SIZE and UPDATE_TIME are declared NOT NULL.
        entity.setSize(cursor.getLong(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
        entity.setCurrentFileDir(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(FileHideInfo entity, long rowId) {
        // Copies the row id that SQLite assigned on insert back into the entity, so later updates
        // and deletes of the same object address its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FileHideInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FileHideInfo entity) {
        // A null id marks an entity that was never inserted; bindValues then leaves _id unbound
        // and AUTOINCREMENT picks the key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
