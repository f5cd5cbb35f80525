/*
 * Stores TimedItem objects in the SEARCH_HISTORY table, one row per search term with an
 * auto-incremented _id and a NOT NULL TIME_STAMP. The base DAO writes entities through bindValues
 * for inserts and updates and rebuilds them through readEntity. Both directions use the column
 * order _id, SEARCH_KEY, TIME_STAMP.
 */
package com.talrobex.hidemaster.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.hide.model.TimedItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "SEARCH_HISTORY". */
public class SearchHistoryDao extends AbstractDao<TimedItem, Long> {
    public static final String TABLENAME = "SEARCH_HISTORY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The entity field is name while the column is SEARCH_KEY; queries on the search term go
         * through this Property, which carries both names.
         */
        public final static Property SearchKey = new Property(1, String.class, "name", false, "SEARCH_KEY");
        public final static Property TimeStamp = new Property(2, long.class, "timeStamp", false, "TIME_STAMP");
    }

    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SEARCH_KEY\" TEXT ," +
                "\"TIME_STAMP\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimedItem entity) {
        // Clearing first matters because a null name is left unbound; on a reused statement the
        // previous item's term would otherwise be written.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
        stmt.bindLong(3, entity.getTimeStamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimedItem entity) {
        // Must bind the same indexes as the DatabaseStatement overload above, since the two are
        // separate copies of the same steps.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
        stmt.bindLong(3, entity.getTimeStamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TimedItem readEntity(Cursor cursor, int offset) {
        // Builds the item through its constructor in column order: id, name, timestamp. TIME_STAMP
        // is NOT NULL, so it is read directly as a long.
        return new TimedItem(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, TimedItem entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeStamp(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TimedItem entity, long rowId) {
        // Writes the SQLite row id back so the in-memory item carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TimedItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TimedItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
