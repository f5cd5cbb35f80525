/*
 * Saves LabeledItem objects as rows of SEARCH_WEB_SITES, a two-column table of an auto-incremented
 * _id and a nullable WEBSITE text. AbstractDao drives the methods here: bindValues fills insert
 * and update statements, readEntity and readKey build objects from query rows, and
 * updateKeyAfterInsert hands the new row id back to the object.
 */
package com.talrobex.hidemaster.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.hide.model.LabeledItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "SEARCH_WEB_SITES". */
public class SearchWebSitesDao extends AbstractDao<LabeledItem, Long> {
    public static final String TABLENAME = "SEARCH_WEB_SITES";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The entity keeps the site in its name field; this Property links that field to the
         * WEBSITE column for queries.
         */
        public final static Property Website = new Property(1, String.class, "name", false, "WEBSITE");
    }

    public SearchWebSitesDao(DaoConfig config) {
        super(config);
    }

    public SearchWebSitesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_WEB_SITES\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"WEBSITE\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_WEB_SITES\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabeledItem entity) {
        // Clearing resets both parameters to NULL, which is what an unset id or name must end up
        // as, since neither is bound when null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LabeledItem entity) {
        // Mirrors the DatabaseStatement overload; both must bind index 1 to _id and index 2 to
        // WEBSITE.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LabeledItem readEntity(Cursor cursor, int offset) {
        // Reads _id at offset and WEBSITE at offset + 1, mapping SQL NULL to null for both.
        return new LabeledItem(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, LabeledItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(LabeledItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LabeledItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LabeledItem entity) {
        // An item with a null id has not been stored yet; inserting it leaves _id unbound, so
        // SQLite assigns the next key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
