/*
 * Stores HideFile records as rows of the SQLite table Doc through Room and reads them back as new
 * HideFile objects. Writes go through three entity adapters and one shared delete statement, all
 * built once in the constructor and each run inside a transaction on the shared RoomDatabase, so a
 * list that fails partway leaves the table as it was. Blocking reads bind their arguments into a
 * pooled query, copy all eleven columns of each row into a HideFile, and release the cursor and
 * query in finally. The observe methods and getCount return LiveData that reruns its bound query
 * whenever Doc is written. Update and delete find rows by realFilePath, while reads select by
 * parent, type, logicPath or LIKE patterns.
 */
package com.talrobex.hide.dao.content;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrobex.hide.file.HideFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DocDao against the one RoomDatabase given to the constructor; every method, adapter
 * and LiveData in this class runs its SQL on that database.
 */
public final class HideFileDaoImpl implements DocDao {
  /**
   * Shared by every adapter, statement and query below, and used to open the transactions that
   * wrap the writes.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insertFiles; its statement writes all eleven columns in the order
   * listed in createQuery.
   */
  private final EntityInsertionAdapter<HideFile> __insertionAdapterOfDoc;

  /**
   * Delete adapter keyed by realFilePath.
   */
  private final EntityDeletionOrUpdateAdapter<HideFile> __deletionAdapterOfDoc;

  /**
   * Used by updateFiles; binds twelve values, the eleven new column values followed by the
   * realFilePath key.
   */
  private final EntityDeletionOrUpdateAdapter<HideFile> __updateAdapterOfDoc;

  /**
   * One reusable compiled DELETE for deleteByRealPath; each acquire must be paired with a release
   * so the next caller can use it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  /**
   * All four write helpers are created here and hold the same database, so the DAO is ready for
   * use as soon as this returns.
   */
  public HideFileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoc = new EntityInsertionAdapter<HideFile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique constraint of Doc is replaced by the
        // new values instead of making the insert fail.
        return "INSERT OR REPLACE INTO `Doc` (`type`,`mimeType`,`logicPath`,`realFilePath`,`parent`,`originPath`,`originFileName`,`isDelete`,`lastFilePath`,`lastModified`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HideFile value) {
        // Positions 1 to 11 must follow the column order of the INSERT above; swapping two bind
        // calls would store a value under the wrong column without any error when both are
        // strings.
        if (value.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getType());
        }
        if (value.getMimeType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMimeType());
        }
        if (value.getLogicPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLogicPath());
        }
        if (value.getRealFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getRealFilePath());
        }
        if (value.getParent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getParent());
        }
        if (value.getOriginPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getOriginPath());
        }
        if (value.getOriginFileName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getOriginFileName());
        }
        // The boolean is stored as 1 or 0; the readers below turn any nonzero value back into
        // true.
        final int _tmp = value.isDelete() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (value.getLastFilePath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLastFilePath());
        }
        // lastModified and size are primitive longs, so they are always bound and never NULL.
        statement.bindLong(10, value.getLastModified());
        statement.bindLong(11, value.getSize());
      }
    };
    this.__deletionAdapterOfDoc = new EntityDeletionOrUpdateAdapter<HideFile>(__db) {
      @Override
      public String createQuery() {
        // Rows are found by the entity's realFilePath, as in update. An entity with a null
        // realFilePath matches no row and removes nothing.
        return "DELETE FROM `Doc` WHERE `realFilePath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HideFile value) {
        // Position 1 is the WHERE key.
        if (value.getRealFilePath() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getRealFilePath());
        }
      }
    };
    this.__updateAdapterOfDoc = new EntityDeletionOrUpdateAdapter<HideFile>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception, which
        // updateFiles lets escape so its transaction is not marked successful.
        return "UPDATE OR ABORT `Doc` SET `type` = ?,`mimeType` = ?,`logicPath` = ?,`realFilePath` = ?,`parent` = ?,`originPath` = ?,`originFileName` = ?,`isDelete` = ?,`lastFilePath` = ?,`lastModified` = ?,`size` = ? WHERE `realFilePath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HideFile value) {
        // Values 1 to 11 take the same order as in the insert adapter; value 12 is the WHERE key.
        if (value.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getType());
        }
        if (value.getMimeType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMimeType());
        }
        if (value.getLogicPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLogicPath());
        }
        // The entity's current realFilePath is bound both as the new value here and as the key at
        // 12, so an update always rewrites realFilePath to the value it already had; moving a row
        // to another path needs a delete and an insert.
        if (value.getRealFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getRealFilePath());
        }
        if (value.getParent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getParent());
        }
        if (value.getOriginPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getOriginPath());
        }
        if (value.getOriginFileName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getOriginFileName());
        }
        final int _tmp = value.isDelete() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (value.getLastFilePath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLastFilePath());
        }
        statement.bindLong(10, value.getLastModified());
        statement.bindLong(11, value.getSize());
        // key of the row to update
        if (value.getRealFilePath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getRealFilePath());
        }
      }
    };
    // Runs the same deletion as the delete adapter, but takes a bare path string instead of a
    // HideFile.
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Doc where realFilePath=?";
        return _query;
      }
    };
  }

  @Override
  public void insertFiles(List<? extends HideFile> data) {
    // Room check that this blocking call is not made inside a suspending transaction, where the
    // thread's transaction would not be the one held by the coroutine.
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole list in one transaction makes the inserts commit together; a throw from
    // any element skips setTransactionSuccessful and endTransaction rolls all of them back.
    __db.beginTransaction();
    try {
      // Binds and executes the statement once per element in list order; an empty list executes
      // nothing and commits an empty transaction.
      __insertionAdapterOfDoc.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, whether the inserts succeeded or threw.
      __db.endTransaction();
    }
  }

  @Override
  public int updateFiles(List<? extends HideFile> data) {
    // Starts at 0, so an empty list returns 0.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows changed per element; an entity whose realFilePath matches
      // no row adds 0, so two entities of which only one exists give 1.
      _total +=__updateAdapterOfDoc.handleMultiple(data);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, which commits because the transaction
      // was marked successful just before.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HideFile> getFolderFiles(String id) {
    // Newest first: rows with lastModified 300, 100 and 200 come back as 300, 200, 100.
    final String _sql = "SELECT * from Doc WHERE parent=? order by lastModified desc";
    // Takes a query object from Room's shared pool sized for one argument; it must be released
    // once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and parent=NULL is never true in SQL, so a null id returns
    // an empty list rather than the rows whose parent is NULL.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal; the returned cursor is
    // closed in the finally block below.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a column missing from the result
      // makes CursorUtil throw instead of reading the wrong column.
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
      // The list is sized to the row count up front; with no matching rows the method returns an
      // empty list, never null.
      final List<HideFile> _result = new ArrayList<HideFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HideFile _item;
        _item = new HideFile();
        final String _tmpType;
        // Each nullable text column is checked with isNull first, so a NULL in the table becomes a
        // null field rather than some other string.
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
        final int _tmp;
        // Read as an int and compared to 0, the reverse of the 1 or 0 written by the adapters.
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp != 0;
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
        // Each row gets its own new HideFile, so the returned objects share no state with each
        // other or with the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getCount() {
    // count(realFilePath) counts only rows whose realFilePath is not NULL, so rows with a NULL
    // path are left out of the total.
    final String _sql = "SELECT count(realFilePath) from Doc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches table Doc and reruns the callable on a background thread whenever a
    // write through this database touches Doc; false means it runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Doc"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate count returns one row; the null result when no row comes back is
          // delivered to observers as is.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is the only column of this query, the count.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same bound query is run again on every change, so it is handed back to the pool only
      // when this callable is garbage collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int deleteFiles(List<? extends HideFile> data) {
    // Starts at 0, so an empty list or a list whose paths match nothing returns 0.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Counts only rows whose realFilePath matched an entity. The transaction rule is the same
      // as in insert: one failure rolls back the whole list.
      _total +=__deletionAdapterOfDoc.handleMultiple(data);
      // Reached only when every delete in the list ran without throwing.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByRealPath(String path) {
    __db.assertNotSuspendingTransaction();
    // Takes the single shared statement; release in the finally below returns it even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    int _argIndex = 1;
    // A null path binds NULL, and realFilePath=NULL matches no row, so the call deletes nothing
    // and returns 0.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    // The transaction starts after binding, so only the execution itself is inside it.
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 1 when exactly one row has that
      // realFilePath and 0 when none does.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the statement is free for the next call to
      // deleteByRealPath.
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public LiveData<List<HideFile>> observeFolder(String parent) {
    // Unlike getFolderFiles this has no ORDER BY, so observers get the folder's rows in whatever
    // order SQLite returns them.
    final String _sql = "SELECT * from Doc WHERE parent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
    // Each write to Doc makes the LiveData rerun the bound query and emit a fresh list of new
    // HideFile objects; the parent bound above stays fixed for the life of this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Doc"}, false, new Callable<List<HideFile>>() {
      @Override
      public List<HideFile> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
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
          // An empty folder emits an empty list, not null.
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp != 0;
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

      // The bound query is held for as long as the LiveData may requery, and returned to the pool
      // only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public HideFile findByPath(String path,
      final boolean isLogicPath) {
    // matches logicPath when isLogicPath is set, realFilePath otherwise
    final String _sql = "SELECT * from Doc WHERE (?>0  AND logicPath=?) or (?<=0 AND realFilePath=?)";
    // Four arguments: the flag and the path are each bound twice, once for each side of the OR.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // With isLogicPath true both flag slots get 1, so 1>0 selects the logicPath test and 1<=0
    // disables the realFilePath test; with false both get 0 and the reverse holds.
    final int _tmp = isLogicPath ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 3;
    // Must match the value at position 1; if they differed both branches of the OR could be live
    // at once.
    final int _tmp_1 = isLogicPath ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    // A null path binds NULL on both sides, so neither comparison can be true and the method
    // returns null.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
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
      final HideFile _result;
      // Only the first row is read; with several rows sharing the path, the query has no ORDER BY,
      // so which one comes back is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new HideFile();
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final String _tmpLogicPath;
        if (_cursor.isNull(_cursorIndexOfLogicPath)) {
          _tmpLogicPath = null;
        } else {
          _tmpLogicPath = _cursor.getString(_cursorIndexOfLogicPath);
        }
        _result.setLogicPath(_tmpLogicPath);
        final String _tmpRealFilePath;
        if (_cursor.isNull(_cursorIndexOfRealFilePath)) {
          _tmpRealFilePath = null;
        } else {
          _tmpRealFilePath = _cursor.getString(_cursorIndexOfRealFilePath);
        }
        _result.setRealFilePath(_tmpRealFilePath);
        final String _tmpParent;
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _cursor.getString(_cursorIndexOfParent);
        }
        _result.setParent(_tmpParent);
        final String _tmpOriginPath;
        if (_cursor.isNull(_cursorIndexOfOriginPath)) {
          _tmpOriginPath = null;
        } else {
          _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
        }
        _result.setOriginPath(_tmpOriginPath);
        final String _tmpOriginFileName;
        if (_cursor.isNull(_cursorIndexOfOriginFileName)) {
          _tmpOriginFileName = null;
        } else {
          _tmpOriginFileName = _cursor.getString(_cursorIndexOfOriginFileName);
        }
        _result.setOriginFileName(_tmpOriginFileName);
        final boolean _tmpIsDelete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_2 != 0;
        _result.setDelete(_tmpIsDelete);
        final String _tmpLastFilePath;
        if (_cursor.isNull(_cursorIndexOfLastFilePath)) {
          _tmpLastFilePath = null;
        } else {
          _tmpLastFilePath = _cursor.getString(_cursorIndexOfLastFilePath);
        }
        _result.setLastFilePath(_tmpLastFilePath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.setLastModified(_tmpLastModified);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
      } else {
        // No matching row gives null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<HideFile>> observeAll() {
    // Lists the same eleven columns that SELECT * returns, in the order the row mapping expects.
    final String _sql = "SELECT `type`, `mimeType`, `logicPath`, `realFilePath`, `parent`, `originPath`, `originFileName`, `isDelete`, `lastFilePath`, `lastModified`, `size` from Doc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits every row of Doc again after each write to the table, so large tables cost a full read
    // per change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Doc"}, false, new Callable<List<HideFile>>() {
      @Override
      public List<HideFile> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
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
          // An empty table emits an empty list.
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp != 0;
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

      // Keeps the pooled query alive while the LiveData can still requery, returning it only when
      // the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countInFolderOfType(String type, String parent) {
    // Counts rows matching both type and parent; rows with a NULL realFilePath are not counted.
    final String _sql = "select count(realFilePath) from Doc where type=? and parent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null type or parent binds NULL, which equals nothing in SQL, so the count is then 0.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The count comes back in column 0 of the single result row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Falls back to 0 if the cursor has no row.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HideFile> getAll() {
    // Same column list as observeAll, but read once on the calling thread instead of through
    // LiveData.
    final String _sql = "SELECT `type`, `mimeType`, `logicPath`, `realFilePath`, `parent`, `originPath`, `originFileName`, `isDelete`, `lastFilePath`, `lastModified`, `size` from Doc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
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
      // An empty table gives an empty list, not null.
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp != 0;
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
   * Returns an empty immutable list; adding to it throws UnsupportedOperationException.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public int countAll() {
    // Same query as getCount, but runs once and blocks the calling thread instead of returning
    // LiveData.
    final String _sql = "SELECT count(realFilePath) from Doc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The count of non-null realFilePath values, read from column 0.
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

  @Override
  public int countUnderRoots(String query, String querySo) {
    // Both arguments are LIKE patterns used as given, so the caller supplies any wildcards; with
    // "/a/%" and "/b/%", a row at "/a/x.jpg" counts once even if both patterns match it, because
    // each row is tested once.
    final String _sql = "SELECT count(realFilePath) from Doc where realFilePath like ? or realFilePath like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null pattern binds NULL, and LIKE NULL is never true, so that side of the OR adds no rows.
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (querySo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, querySo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Count of the rows where either pattern matched; 0 if no row comes back.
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

  @Override
  public HideFile getLatestInFolder(String parent) {
    // Picks the row with the largest lastModified in the folder; when two rows tie, the query does
    // not say which one is returned.
    final String _sql = "select * from Doc where parent=? order by lastModified desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parent binds NULL, so no row matches and the method returns null.
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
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
      final HideFile _result;
      // LIMIT 1 gives at most one row, so only the first is read.
      if(_cursor.moveToFirst()) {
        _result = new HideFile();
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final String _tmpLogicPath;
        if (_cursor.isNull(_cursorIndexOfLogicPath)) {
          _tmpLogicPath = null;
        } else {
          _tmpLogicPath = _cursor.getString(_cursorIndexOfLogicPath);
        }
        _result.setLogicPath(_tmpLogicPath);
        final String _tmpRealFilePath;
        if (_cursor.isNull(_cursorIndexOfRealFilePath)) {
          _tmpRealFilePath = null;
        } else {
          _tmpRealFilePath = _cursor.getString(_cursorIndexOfRealFilePath);
        }
        _result.setRealFilePath(_tmpRealFilePath);
        final String _tmpParent;
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _cursor.getString(_cursorIndexOfParent);
        }
        _result.setParent(_tmpParent);
        final String _tmpOriginPath;
        if (_cursor.isNull(_cursorIndexOfOriginPath)) {
          _tmpOriginPath = null;
        } else {
          _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
        }
        _result.setOriginPath(_tmpOriginPath);
        final String _tmpOriginFileName;
        if (_cursor.isNull(_cursorIndexOfOriginFileName)) {
          _tmpOriginFileName = null;
        } else {
          _tmpOriginFileName = _cursor.getString(_cursorIndexOfOriginFileName);
        }
        _result.setOriginFileName(_tmpOriginFileName);
        final boolean _tmpIsDelete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp != 0;
        _result.setDelete(_tmpIsDelete);
        final String _tmpLastFilePath;
        if (_cursor.isNull(_cursorIndexOfLastFilePath)) {
          _tmpLastFilePath = null;
        } else {
          _tmpLastFilePath = _cursor.getString(_cursorIndexOfLastFilePath);
        }
        _result.setLastFilePath(_tmpLastFilePath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.setLastModified(_tmpLastModified);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
      } else {
        // An empty or unknown folder returns null rather than an empty HideFile.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed first, then the query goes back to the pool, even if mapping threw.
      _cursor.close();
      _statement.release();
    }
  }
}
