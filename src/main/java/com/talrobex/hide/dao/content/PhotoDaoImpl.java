/*
 * Stores HideFile objects as rows of the Photo table in a Room database and reads them back. Each
 * write method (insert, update, delete of lists, delete by path) runs its statement inside a
 * transaction on the shared RoomDatabase, reusing the adapters and shared statement that the
 * constructor builds once. Each one-shot read acquires a pooled RoomSQLiteQuery, binds its
 * arguments, runs it through DBUtil.query, copies every cursor row column by column into a new
 * HideFile, and then closes the cursor and releases the query in a finally block. The LiveData
 * reads instead give a Callable to the database's invalidation tracker, which runs the same query
 * again after the Photo table changes. Update and delete locate rows by realFilePath.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrobex.hide.file.HideFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PhotoDaoImpl implements PhotoDao {
  /**
   * The database that every adapter, statement and query in this class runs against. Its
   * beginTransaction, setTransactionSuccessful and endTransaction calls group the batch writes.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole HideFile objects. Because the statement is INSERT OR REPLACE, SQLite first
   * removes any existing row that conflicts on a key or unique constraint, so inserting an object
   * again overwrites the old row instead of failing.
   */
  private final EntityInsertionAdapter<HideFile> __insertionAdapterOfHideFile;

  /**
   * Deletes one row per HideFile, matched on realFilePath alone. All other fields of the object
   * are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<HideFile> __deletionAdapterOfHideFile;

  /**
   * Rewrites all eleven columns of the row whose realFilePath equals the object's realFilePath.
   */
  private final EntityDeletionOrUpdateAdapter<HideFile> __updateAdapterOfHideFile;

  /**
   * Single-parameter delete by realFilePath. It takes a plain string, so callers do not need a
   * HideFile object.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  /**
   * Creates the three adapters and the shared statement once per instance and binds each one to
   * the given database. Each one supplies its SQL text through createQuery, and the write methods
   * below reuse them on every call.
   */
  public PhotoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHideFile = new EntityInsertionAdapter<HideFile>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indices that bind uses: type is 1, mimeType
        // is 2, and so on up to size at 11. Adding, removing or reordering a column means changing
        // both this string and bind together.
        return "INSERT OR REPLACE INTO `Photo` (`type`,`mimeType`,`logicPath`,`realFilePath`,`parent`,`originPath`,`originFileName`,`isDelete`,`lastFilePath`,`lastModified`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideFile value) {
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
        // The boolean is stored as an integer, 1 for true and 0 for false. Every read in this
        // class turns it back with a "!= 0" test, so any nonzero stored value reads as true.
        _tmp = value.isDelete() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getLastFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastFilePath());
        }
        // lastModified and size are primitive longs and are bound directly, so these two columns
        // never receive NULL from this adapter.
        stmt.bindLong(10, value.getLastModified());
        stmt.bindLong(11, value.getSize());
      }
    };
    this.__deletionAdapterOfHideFile = new EntityDeletionOrUpdateAdapter<HideFile>(__db) {
      @Override
      public String createQuery() {
        // A row is removed when its realFilePath equals the object's realFilePath, the same key
        // the update adapter uses.
        return "DELETE FROM `Photo` WHERE `realFilePath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideFile value) {
        // With a null realFilePath the WHERE clause becomes "realFilePath = NULL". That comparison
        // is never true in SQL, so the object deletes nothing and adds 0 to the count.
        if (value.getRealFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRealFilePath());
        }
      }
    };
    this.__updateAdapterOfHideFile = new EntityDeletionOrUpdateAdapter<HideFile>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: positions 1 to 11 set the columns in the same order as the insert,
        // and position 12 is the WHERE key. OR ABORT makes a constraint violation undo this
        // statement and throw, and inside updateFiles that exception also prevents the transaction
        // from being marked successful.
        return "UPDATE OR ABORT `Photo` SET `type` = ?,`mimeType` = ?,`logicPath` = ?,`realFilePath` = ?,`parent` = ?,`originPath` = ?,`originFileName` = ?,`isDelete` = ?,`lastFilePath` = ?,`lastModified` = ?,`size` = ? WHERE `realFilePath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideFile value) {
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
        _tmp = value.isDelete() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getLastFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastFilePath());
        }
        stmt.bindLong(10, value.getLastModified());
        stmt.bindLong(11, value.getSize());
        // The key is bound a second time here from the same getter as position 4. An update
        // therefore writes back the realFilePath it matched on and cannot move a row to a new key.
        // An object whose path is not stored matches no row and changes nothing.
        if (value.getRealFilePath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRealFilePath());
        }
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on realFilePath, the same column the deletion adapter uses, but takes the value
        // as a raw string.
        final String _query = "Delete from Photo where realFilePath=?";
        return _query;
      }
    };
  }

  /**
   * Inserts every object in one transaction, so either all rows are written or, if an exception
   * escapes, none are kept. The assertion throws when called from inside a suspending transaction.
   */
  @Override
  public void insertFiles(final List<? extends HideFile> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its shared statement once per element of the list. An empty
      // list performs no inserts but still opens and commits an empty transaction.
      __insertionAdapterOfHideFile.insert(documents);
      // The commit happens only if this line is reached. If insert throws, endTransaction in the
      // finally block rolls back every row already inserted in this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows changed. For example, three objects of which two match stored
   * realFilePath values give 2, and an empty list gives 0.
   */
  @Override
  public int updateFiles(final List<? extends HideFile> documents) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per object and adds up the rows each run affected.
      // That sum becomes the return value only if the transaction is then marked successful.
      _total +=__updateAdapterOfHideFile.handleMultiple(documents);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HideFile> getFolderFiles(final String parent) {
    // Returns the rows whose parent equals the argument, newest lastModified first. A null
    // argument binds NULL, and since "parent = NULL" is never true the result is then an empty
    // list.
    final String _sql = "SELECT * from Photo WHERE parent=? order by lastModified desc";
    // Takes a query object with one argument slot from Room's pool. It must be returned with
    // release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction that this method opens. The cursor it returns must be
    // closed, which the finally block guarantees.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and each lookup throws if the
      // column is absent. The SELECT must therefore keep returning all eleven columns, whatever
      // their order.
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
      // The list is sized from the cursor's row count. A folder with no rows yields an empty list,
      // never null.
      final List<HideFile> _result = new ArrayList<HideFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HideFile _item;
        _item = new HideFile();
        final String _tmpType;
        // Each string column is tested for NULL first, so a NULL cell becomes a null field on the
        // HideFile rather than whatever getString would return for it.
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
        // Turns the stored integer back into a boolean: 0 reads as false, and 1 or any other
        // nonzero value reads as true.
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
        // The long columns are read without a NULL test, matching the insert side, which always
        // binds them as longs.
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns the pooled query only after
      // nothing reads from it. Both steps run even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getCount() {
    // count(realFilePath) counts only rows whose realFilePath is not NULL. A row stored with a
    // null path is left out of this total.
    final String _sql = "SELECT count(realFilePath) from Photo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns the Callable when the LiveData becomes active and again after any change
    // to the Photo table. The false argument means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Photo"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate count always produces exactly one row, and that value is never NULL. In
          // practice the branches therefore yield the count itself; the null results cover only a
          // cursor with no row.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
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

      // The query object stays bound for as long as the LiveData may run it again. It is therefore
      // not released after each call; it goes back to the pool only when the Callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes each object's row, matched on realFilePath, in one transaction and returns the total
   * number of rows removed. For example, deleting two objects of which only one is still stored
   * returns 1.
   */
  @Override
  public int deleteFiles(final List<? extends HideFile> documents) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Objects with a null or unknown realFilePath add 0 to the total without failing the batch.
      _total +=__deletionAdapterOfHideFile.handleMultiple(documents);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The argument is compared with the realFilePath column. The method returns the number of rows
   * removed, which is 0 when nothing matches or when the argument is null.
   */
  @Override
  public int deleteByRealPath(final String logicPath) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls. It is bound before the transaction starts and
    // given back with release in the finally block, after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    int _argIndex = 1;
    if (logicPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, logicPath);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows the DELETE removed. That count is returned only
      // after the commit has been requested.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public LiveData<List<HideFile>> observeFolder(final String parent) {
    // Unlike getFolderFiles, this query has no ORDER BY, so observers receive the folder's rows in
    // no guaranteed order.
    final String _sql = "SELECT * from Photo WHERE parent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
    // The parent argument is bound once, before the LiveData is created. Every rerun after a
    // change to the Photo table therefore queries the same folder.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Photo"}, false, new Callable<List<HideFile>>() {
      @Override
      public List<HideFile> call() throws Exception {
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
          // Each run of the Callable builds a new list from a new cursor. Observers get a fresh
          // list object every time the table changes, even if the folder's rows are unchanged.
          final List<HideFile> _result = new ArrayList<HideFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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

      // Releases the bound query only when the Callable is garbage-collected, because the tracker
      // may call call() again at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public HideFile findByPath(final String logicPath, final boolean isTrash) {
    // A positive flag matches on logicPath, otherwise on realFilePath.
    final String _sql = "SELECT * from Photo WHERE (?>0  AND logicPath=?) or (?<=0 AND realFilePath=?)";
    // Four argument slots are needed because the flag and the path each appear twice in the SQL.
    // Positions 1 and 3 take the flag, and positions 2 and 4 take the path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp;
    // For example, isTrash true binds 1: "1>0" selects the logicPath branch and "1<=0" disables
    // the realFilePath branch. isTrash false binds 0, which gives the opposite result.
    _tmp = isTrash ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (logicPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, logicPath);
    }
    _argIndex = 3;
    final int _tmp_1;
    _tmp_1 = isTrash ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    if (logicPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, logicPath);
    }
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
      final HideFile _result;
      // Only the first matching row is converted. With no ORDER BY, which row that is is
      // unspecified when several rows match. With no match the method returns null.
      if (_cursor.moveToFirst()) {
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
    // Lists the same eleven columns explicitly, so the by-name lookups below find every field that
    // the insert writes.
    final String _sql = "SELECT `type`, `mimeType`, `logicPath`, `realFilePath`, `parent`, `originPath`, `originFileName`, `isDelete`, `lastFilePath`, `lastModified`, `size` from Photo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns the full-table read after every change to the Photo table, so the cost of each rerun
    // grows with the table's size.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Photo"}, false, new Callable<List<HideFile>>() {
      @Override
      public List<HideFile> call() throws Exception {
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
          while (_cursor.moveToNext()) {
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

      // Keeps the argument-free query alive for the LiveData's lifetime and releases it when the
      // Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countInFolderOfType(final String mimeType, final String parent) {
    // The first argument is compared with the type column, not the mimeType column. A null for
    // either argument binds NULL, which matches no row and gives 0.
    final String _sql = "select count(realFilePath) from Photo where type=? and parent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mimeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mimeType);
    }
    _argIndex = 2;
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count query always returns one row, so the fallback 0 is used only if the cursor is
      // unexpectedly empty.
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
  public List<HideFile> getAll() {
    // The same eleven-column read as observeAll, run once on the calling thread. It returns an
    // empty list when the table has no rows.
    final String _sql = "SELECT `type`, `mimeType`, `logicPath`, `realFilePath`, `parent`, `originPath`, `originFileName`, `isDelete`, `lastFilePath`, `lastModified`, `size` from Photo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      while (_cursor.moveToNext()) {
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

  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public int countAll() {
    // The same count as getCount, computed once and returned directly. It skips rows whose
    // realFilePath is NULL.
    final String _sql = "SELECT count(realFilePath) from Photo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  @Override
  public int countUnderRoots(final String startPath, final String startPath2) {
    // Both arguments are LIKE patterns, so callers must supply any wildcards. For example, "/a/%"
    // and "/b/%" count rows whose path starts with /a/ or /b/. A row matching both patterns is
    // counted once. In SQLite, LIKE ignores ASCII case by default and treats "_" in a path as a
    // wildcard.
    final String _sql = "SELECT count(realFilePath) from Photo where realFilePath like ? or realFilePath like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null pattern binds NULL, and "LIKE NULL" never matches, so only the other pattern
    // contributes to the count.
    if (startPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startPath);
    }
    _argIndex = 2;
    if (startPath2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startPath2);
    }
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

  @Override
  public HideFile getLatestInFolder(final String parent) {
    // Returns the folder's row with the largest lastModified, or null if the folder has no rows.
    // When several rows share that timestamp, which one comes back is unspecified.
    final String _sql = "select * from Photo where parent=? order by lastModified desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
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
      final HideFile _result;
      // LIMIT 1 leaves at most one row, so moveToFirst either reads that row or reports an empty
      // folder, which leads to the null result.
      if (_cursor.moveToFirst()) {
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
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a
      // required column is missing and a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
