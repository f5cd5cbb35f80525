/*
 * Persists WebKeyItem pairs of a key string and a URL in the SEARCH_WEB_KEYS table, keyed by an
 * auto-incremented _id. Both text columns are nullable, so each binding and each read of them is
 * guarded by a null check. The column order _id, KEY, URL is shared by createTable, bind indexes 1
 * to 3 and cursor offsets 0 to 2.
 */
package com.talrobex.hidemaster.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.hide.data.model.WebKeyItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "SEARCH_WEB_KEYS". */
public class SearchWebKeysDao extends AbstractDao<WebKeyItem, Long> {
    public static final String TABLENAME = "SEARCH_WEB_KEYS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
    }

    public SearchWebKeysDao(DaoConfig config) {
        super(config);
    }

    public SearchWebKeysDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY and URL carry no NOT NULL or UNIQUE constraint, so the table accepts repeated keys
        // and rows with both fields null.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_WEB_KEYS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT ," +
                "\"URL\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_WEB_KEYS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebKeyItem entity) {
        // A null key or url is skipped, so clearing first is what leaves that parameter NULL
        // instead of the value bound for the previous item.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String key = entity.getKey();
        if (key != null) stmt.bindString(2, key);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(3, url);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebKeyItem entity) {
        // Same bindings as the overload above, for the raw Android statement; a change to the
        // column list has to be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String key = entity.getKey();
        if (key != null) stmt.bindString(2, key);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(3, url);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public WebKeyItem readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and each field is read at
        // offset plus its Property ordinal, so URL comes from offset + 2.
        return new WebKeyItem(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, WebKeyItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(WebKeyItem entity, long rowId) {
        // Stores the row id assigned on insert into the item and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WebKeyItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WebKeyItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
