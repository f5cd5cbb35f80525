/*
 * Stores, lists, counts and removes HideFile records in the RecycleBin table through a Room
 * database. The constructor builds two adapters that hold the write SQL. One binds all eleven
 * fields for an insert-or-replace; the other binds only realFilePath for a delete. The three list
 * methods wrap each adapter call in one transaction per call. The readers run their own queries,
 * map each row to a new HideFile by column name and close the cursor before returning, while
 * observeAll hands its query to the invalidation tracker so the mapping reruns when the table
 * changes. Apart from observeAll, each query and write method first calls
 * assertNotSuspendingTransaction.
 */
package com.talrobex.hide.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talrobex.hide.file.HideFile;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the RecycleBin table. The insert and the readers use the same eleven columns, in
 * the same order as the INSERT column list, so adding or renaming a column means touching each of
 * those SQL strings, binders and readers; the delete matches the realFilePath key alone.
 */
@SuppressWarnings("unchecked")
public final class RecycleBinDaoImpl implements RecycleDao {
    /**
     * Database that every query, transaction and adapter in this class runs against; the adapters
     * get the same instance in the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole HideFile rows; insertFiles is its only caller.
     */
    private final EntityInsertionAdapter<HideFile> __insertionAdapterOfHideFile;

    /**
     * Deletes rows by realFilePath; removeFiles and deleteFiles both go through it.
     */
    private final EntityDeletionOrUpdateAdapter<HideFile> __deletionAdapterOfHideFile;

    /**
     * Builds both adapters up front so that each write reuses their SQL and binding code instead
     * of assembling a statement per call.
     */
    public RecycleBinDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Each file handed to this adapter is written by binding its fields into the statement
        // returned by createQuery, one row per element.
        this.__insertionAdapterOfHideFile = new EntityInsertionAdapter<HideFile>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that collides on a unique key is replaced rather than
                // raising a constraint error. Inserting a file whose key is already present
                // therefore overwrites the stored row, and a duplicate within one list leaves only
                // the last copy.
                return "INSERT OR REPLACE INTO `RecycleBin` (`type`,`mimeType`,`logicPath`,`realFilePath`,`parent`,`originPath`,`originFileName`,`isDelete`,`lastFilePath`,`lastModified`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The placeholder numbers 1 to 11 must follow the INSERT column list exactly; swapping
            // two binds would store values in the wrong columns without any error, since most of
            // them are text.
            @Override
            public void bind(SupportSQLiteStatement stmt, HideFile value) {
                // Each string field is checked first because binding a null with bindString is not
                // allowed; a null field becomes a NULL column instead.
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getType());
                }
                if (value.getMimeType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMimeType());
                }
                if (value.getLogicPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLogicPath());
                }
                if (value.getRealFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRealFilePath());
                }
                if (value.getParent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getParent());
                }
                if (value.getOriginPath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOriginPath());
                }
                if (value.getOriginFileName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getOriginFileName());
                }
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // the readers turn it back with a not-zero test.
                _tmp = value.isDelete() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                if (value.getLastFilePath() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLastFilePath());
                }
                // lastModified and size are bound as plain longs with no null branch; lastModified
                // is the value the readers sort on and getExpiredFiles compares against.
                stmt.bindLong(10, value.getLastModified());
                stmt.bindLong(11, value.getSize());
            }
        };
        // Only the key field of each passed object matters here, so a HideFile holding just
        // realFilePath is enough to remove its row.
        this.__deletionAdapterOfHideFile = new EntityDeletionOrUpdateAdapter<HideFile>(__db) {
            @Override
            public String createQuery() {
                // A row is matched by its realFilePath key alone, so the object's other fields may
                // differ from the stored values or be null.
                return "DELETE FROM `RecycleBin` WHERE `realFilePath` = ?";
            }

            // Binds the single placeholder of the DELETE statement.
            @Override
            public void bind(SupportSQLiteStatement stmt, HideFile value) {
                // A null path binds NULL, and in SQL the comparison realFilePath = NULL is never
                // true, so such an object deletes nothing and counts as 0 rows.
                if (value.getRealFilePath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRealFilePath());
                }
            }
        };
    }

    /**
     * Writes all files in one transaction: if any row fails, setTransactionSuccessful is skipped
     * and endTransaction rolls every row back. An empty list commits an empty transaction.
     */
    @Override
    public void insertFiles(final List<? extends HideFile> files) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the insert statement once per element in list order, so with duplicate keys the
            // later element wins because of OR REPLACE.
            __insertionAdapterOfHideFile.insert((Iterable<? extends HideFile>)files);
            // Marks the work for commit; it must stay the last step inside try so that an
            // exception above leaves the transaction unmarked.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure so the transaction is always closed; it commits
            // only when the previous line was reached.
            __db.endTransaction();
        }
    }

    /**
     * Returns nothing, so a caller that needs to know how many rows matched should use
     * deleteFiles, which runs the same deletion and reports the count.
     */
    @Override
    public void removeFiles(final List<? extends HideFile> files) {
        // Same pattern as insertFiles, using the deletion adapter's realFilePath match.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Issues one DELETE per element inside the surrounding transaction, so either all
            // matching rows go or none do.
            __deletionAdapterOfHideFile.handleMultiple((Iterable<? extends HideFile>)files);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the total number of rows removed. For example, a list of three files where two paths
     * exist in the table returns 2, and listing the same existing path twice yields 1, because the
     * second delete finds nothing.
     */
    @Override
    public int deleteFiles(final List<? extends HideFile> files) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = 0;
            // handleMultiple adds up the affected-row count of each DELETE, and that sum is added
            // to the starting 0.
            _result += __deletionAdapterOfHideFile.handleMultiple((Iterable<? extends HideFile>)files);
            __db.setTransactionSuccessful();
            // The count is returned from inside try, but the finally block still ends the
            // transaction first, so the caller only sees it after the commit.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads the whole table in one pass, newest first. For rows with lastModified 300, 100 and 200
     * the list comes back as 300, 200, 100. An empty table returns an empty list, never null.
     */
    @Override
    public List<HideFile> getAll() {
        final String _sql = "SELECT `type`, `mimeType`, `logicPath`, `realFilePath`, `parent`, `originPath`, `originFileName`, `isDelete`, `lastFilePath`, `lastModified`, `size` from RecycleBin order by lastModified desc";
        // The second argument is the number of bound parameters, which is zero here; the acquired
        // query is handed back in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Looking up each index by name once, before the loop, keeps the row mapping
            // independent of column order and fails right away if a column is missing from the
            // result.
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfLogicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logicPath");
            final int _cursorIndexOfRealFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "realFilePath");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originPath");
            final int _cursorIndexOfOriginFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "originFileName");
            final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
            final int _cursorIndexOfLastFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFilePath");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            // getCount only sizes the list; rows are added one by one as the cursor moves.
            final List<HideFile> _result = new ArrayList<HideFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HideFile _item;
                _item = new HideFile();
                final String _tmpType;
                // String columns are tested with isNull so that a NULL in the table comes back as
                // a null field rather than being read as text.
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final String _tmpLogicPath;
                if (_cursor.isNull(_cursorIndexOfLogicPath)) {
                    _tmpLogicPath = null;
                } else {
                    _tmpLogicPath = _cursor.getString(_cursorIndexOfLogicPath);
                }
                _item.setLogicPath(_tmpLogicPath);
                final String _tmpRealFilePath;
                if (_cursor.isNull(_cursorIndexOfRealFilePath)) {
                    _tmpRealFilePath = null;
                } else {
                    _tmpRealFilePath = _cursor.getString(_cursorIndexOfRealFilePath);
                }
                _item.setRealFilePath(_tmpRealFilePath);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _item.setParent(_tmpParent);
                final String _tmpOriginPath;
                if (_cursor.isNull(_cursorIndexOfOriginPath)) {
                    _tmpOriginPath = null;
                } else {
                    _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
                }
                _item.setOriginPath(_tmpOriginPath);
                final String _tmpOriginFileName;
                if (_cursor.isNull(_cursorIndexOfOriginFileName)) {
                    _tmpOriginFileName = null;
                } else {
                    _tmpOriginFileName = _cursor.getString(_cursorIndexOfOriginFileName);
                }
                _item.setOriginFileName(_tmpOriginFileName);
                final boolean _tmpIsDelete;
                // Any non-zero stored value reads as true, matching the 1 and 0 written by the
                // insert adapter.
                _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete) != 0;
                _item.setDelete(_tmpIsDelete);
                final String _tmpLastFilePath;
                if (_cursor.isNull(_cursorIndexOfLastFilePath)) {
                    _tmpLastFilePath = null;
                } else {
                    _tmpLastFilePath = _cursor.getString(_cursorIndexOfLastFilePath);
                }
                _item.setLastFilePath(_tmpLastFilePath);
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _item.setLastModified(_tmpLastModified);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData that reruns the query whenever the RecycleBin table is invalidated, so
     * observers get a fresh list after each insert or delete on it. The query runs only while the
     * LiveData is active.
     */
    @Override
    public LiveData<List<HideFile>> observeAll() {
        final String _sql = "SELECT `type`, `mimeType`, `logicPath`, `realFilePath`, `parent`, `originPath`, `originFileName`, `isDelete`, `lastFilePath`, `lastModified`, `size` from RecycleBin order by lastModified desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array lists what to watch: only writes to RecycleBin trigger a refresh.
        // The false argument runs the callable outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"RecycleBin"}, false, new Callable<List<HideFile>>() {
            @Override
            public List<HideFile> call() throws Exception {
                // Runs on each refresh with the same bound query, which is why the finally below
                // closes only the cursor.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
                    final int _cursorIndexOfLogicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logicPath");
                    final int _cursorIndexOfRealFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "realFilePath");
                    final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
                    final int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originPath");
                    final int _cursorIndexOfOriginFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "originFileName");
                    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
                    final int _cursorIndexOfLastFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFilePath");
                    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final List<HideFile> _result = new ArrayList<HideFile>(_cursor.getCount());
                    // Maps rows the same way as getAll, so a change to the columns has to be made
                    // in both copies.
                    while(_cursor.moveToNext()) {
                        final HideFile _item;
                        _item = new HideFile();
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpMimeType;
                        if (_cursor.isNull(_cursorIndexOfMimeType)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        _item.setMimeType(_tmpMimeType);
                        final String _tmpLogicPath;
                        if (_cursor.isNull(_cursorIndexOfLogicPath)) {
                            _tmpLogicPath = null;
                        } else {
                            _tmpLogicPath = _cursor.getString(_cursorIndexOfLogicPath);
                        }
                        _item.setLogicPath(_tmpLogicPath);
                        final String _tmpRealFilePath;
                        if (_cursor.isNull(_cursorIndexOfRealFilePath)) {
                            _tmpRealFilePath = null;
                        } else {
                            _tmpRealFilePath = _cursor.getString(_cursorIndexOfRealFilePath);
                        }
                        _item.setRealFilePath(_tmpRealFilePath);
                        final String _tmpParent;
                        if (_cursor.isNull(_cursorIndexOfParent)) {
                            _tmpParent = null;
                        } else {
                            _tmpParent = _cursor.getString(_cursorIndexOfParent);
                        }
                        _item.setParent(_tmpParent);
                        final String _tmpOriginPath;
                        if (_cursor.isNull(_cursorIndexOfOriginPath)) {
                            _tmpOriginPath = null;
                        } else {
                            _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
                        }
                        _item.setOriginPath(_tmpOriginPath);
                        final String _tmpOriginFileName;
                        if (_cursor.isNull(_cursorIndexOfOriginFileName)) {
                            _tmpOriginFileName = null;
                        } else {
                            _tmpOriginFileName = _cursor.getString(_cursorIndexOfOriginFileName);
                        }
                        _item.setOriginFileName(_tmpOriginFileName);
                        final boolean _tmpIsDelete;
                        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete) != 0;
                        _item.setDelete(_tmpIsDelete);
                        final String _tmpLastFilePath;
                        if (_cursor.isNull(_cursorIndexOfLastFilePath)) {
                            _tmpLastFilePath = null;
                        } else {
                            _tmpLastFilePath = _cursor.getString(_cursorIndexOfLastFilePath);
                        }
                        _item.setLastFilePath(_tmpLastFilePath);
                        final long _tmpLastModified;
                        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                        _item.setLastModified(_tmpLastModified);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        _item.setSize(_tmpSize);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is reused on every refresh, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns how many rows have a non-null realFilePath, since count on a named column skips NULL
     * values.
     */
    @Override
    public int countAll() {
        final String _sql = "SELECT count(realFilePath) from RecycleBin";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate query on an empty table still yields one row holding 0, so the else
            // branch only guards against a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows whose realFilePath matches either LIKE pattern; the caller supplies the
     * wildcards. For example, the pattern /a/% matches /a/b.txt but not /ab/c. A percent sign
     * matches any run of characters, an underscore matches any one character, and SQLite compares
     * ASCII letters without regard to case.
     */
    @Override
    public int countUnderRoots(final String firstPattern, final String secondPattern) {
        final String _sql = "SELECT count(realFilePath) from RecycleBin where realFilePath like ? or realFilePath like ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null pattern binds NULL, and LIKE against NULL is never true, so that side of the OR
        // matches nothing and only the other pattern counts.
        if (firstPattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, firstPattern);
        }
        _argIndex = 2;
        if (secondPattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, secondPattern);
        }
        // Both placeholders are bound before the query runs; the query object is released again in
        // the finally block.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose lastModified is at or before the given value, so the bound is
     * inclusive. With date 1000, a row at 1000 is returned and one at 1001 is not. The query has
     * no ORDER BY, so the order of the list is not fixed.
     */
    @Override
    public List<HideFile> getExpiredFiles(final long date) {
        // SELECT * still works with the name-based index lookups below, but a column that the
        // table lacks makes getColumnIndexOrThrow throw before any row is read.
        final String _sql = "SELECT * from RecycleBin WHERE lastModified<=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The value is compared directly against the stored lastModified longs, so it must use the
        // same unit and origin as the values written by insertFiles.
        _statement.bindLong(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfLogicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logicPath");
            final int _cursorIndexOfRealFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "realFilePath");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originPath");
            final int _cursorIndexOfOriginFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "originFileName");
            final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
            final int _cursorIndexOfLastFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFilePath");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final List<HideFile> _result = new ArrayList<HideFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HideFile _item;
                _item = new HideFile();
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final String _tmpLogicPath;
                if (_cursor.isNull(_cursorIndexOfLogicPath)) {
                    _tmpLogicPath = null;
                } else {
                    _tmpLogicPath = _cursor.getString(_cursorIndexOfLogicPath);
                }
                _item.setLogicPath(_tmpLogicPath);
                final String _tmpRealFilePath;
                if (_cursor.isNull(_cursorIndexOfRealFilePath)) {
                    _tmpRealFilePath = null;
                } else {
                    _tmpRealFilePath = _cursor.getString(_cursorIndexOfRealFilePath);
                }
                _item.setRealFilePath(_tmpRealFilePath);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _item.setParent(_tmpParent);
                final String _tmpOriginPath;
                if (_cursor.isNull(_cursorIndexOfOriginPath)) {
                    _tmpOriginPath = null;
                } else {
                    _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
                }
                _item.setOriginPath(_tmpOriginPath);
                final String _tmpOriginFileName;
                if (_cursor.isNull(_cursorIndexOfOriginFileName)) {
                    _tmpOriginFileName = null;
                } else {
                    _tmpOriginFileName = _cursor.getString(_cursorIndexOfOriginFileName);
                }
                _item.setOriginFileName(_tmpOriginFileName);
                final boolean _tmpIsDelete;
                _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete) != 0;
                _item.setDelete(_tmpIsDelete);
                final String _tmpLastFilePath;
                if (_cursor.isNull(_cursorIndexOfLastFilePath)) {
                    _tmpLastFilePath = null;
                } else {
                    _tmpLastFilePath = _cursor.getString(_cursorIndexOfLastFilePath);
                }
                _item.setLastFilePath(_tmpLastFilePath);
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _item.setLastModified(_tmpLastModified);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Returns an empty list because every column maps directly to a String, boolean or long, so no
     * type converter is needed.
     */
    public static List<java.lang.Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
