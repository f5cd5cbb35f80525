/*
 * greenDAO data-access object that maps BookmarkInfo entities to the BOOK_MARKS_INFO SQLite table.
 * Each Properties ordinal ties together the column order in createTable, the cursor offset in
 * readEntity, and the statement slot in bindValues, which is the ordinal plus one. AbstractDao
 * runs the queries and calls these hooks. After an insert it hands the new row id to
 * updateKeyAfterInsert.
 */
package com.talrobex.hidemaster.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.hide.model.BookmarkInfo;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookMarksInfoDao extends AbstractDao<BookmarkInfo, Long> {

    public static final String TABLENAME = "BOOK_MARKS_INFO";

    /**
     * Ordinals must match the column order in createTable. Reordering one without the other shifts
     * every read and every bind.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public BookMarksInfoDao(DaoConfig config) {
        super(config);
    }

    public BookMarksInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id autoincrements when left unbound. UPDATE_TIME is NOT NULL because the entity keeps
        // it as a primitive long.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MARKS_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"URL\" TEXT," + // 3: url
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 4: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MARKS_INFO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookmarkInfo entity) {
        // Clearing first makes each null field skipped below reach SQLite as NULL rather than as a
        // value left from an earlier binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Slot 1 is the _id column. Leaving it unbound for an entity without an id lets SQLite
            // assign the key.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookmarkInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getUpdateTime());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset+0, and a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BookmarkInfo readEntity(Cursor cursor, int offset) {
        // offset lets the row start at any cursor column. For example, offset 2 reads id from
        // column 2 and updateTime from column 6. updateTime has no null check because its column
        // is NOT NULL.
        BookmarkInfo entity = new BookmarkInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.getLong(offset + 4) // updateTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BookmarkInfo entity, int offset) {
        // Refills an existing instance in place, using the same column layout as the constructing
        // overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(BookmarkInfo entity, long rowId) {
        // Writes SQLite's row id back onto the entity so later key lookups through getKey find it.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BookmarkInfo entity) {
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
    public boolean hasKey(BookmarkInfo entity) {
        // The entity must be non-null here, unlike in getKey.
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
