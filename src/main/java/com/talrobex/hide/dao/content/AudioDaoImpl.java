/*
 * Reads and writes HideFile rows of the Audio table through Room. Writes go through three entity
 * adapters and one shared statement built in the constructor, and each write method wraps its work
 * in a transaction that commits only when no exception escapes. Blocking reads acquire a pooled
 * RoomSQLiteQuery, map the cursor and release both in finally, while the LiveData reads bind their
 * arguments once and let the invalidation tracker re-run the same query whenever the Audio table
 * changes. Rows are deleted and updated by realFilePath, and found by parent, type or either path.
 */
package com.talrobex.hide.dao.content;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrobex.hide.file.HideFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps HideFile objects to rows of the Audio table. Every read fills the same eleven fields in the
 * same way: NULL text columns become null strings, and isDelete becomes true for any nonzero
 * value.
 */
public final class AudioDaoImpl implements AudioDao {
  /**
   * The one database that every adapter, statement and query here runs against; it also supplies
   * the transactions and the invalidation tracker that the LiveData methods listen to.
   */
  private final RoomDatabase database;

  /**
   * Reused for every insert: insertFiles hands it the whole list, and it binds and runs its single
   * INSERT once per element.
   */
  private final EntityInsertionAdapter<HideFile> _insertionAdapterOfHideFile;

  /**
   * Removes rows by realFilePath alone; deleteFiles runs it and sums the rows it reports.
   */
  private final EntityDeletionOrUpdateAdapter<HideFile> _deletionAdapterOfHideFile;

  /**
   * Rewrites all eleven columns of the row whose realFilePath equals the object's own; updateFiles
   * runs it.
   */
  private final EntityDeletionOrUpdateAdapter<HideFile> _updateAdapterOfHideFile;

  /**
   * A compiled DELETE that deleteByRealPath borrows with acquire() and hands back with release()
   * on each call.
   */
  private final SharedSQLiteStatement _deleteByPathStatement;

  /**
   * Only builds the write helpers; each supplies its SQL through createQuery() and its parameters
   * through bind(), and nothing touches the table until a DAO method runs.
   */
  public AudioDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this._insertionAdapterOfHideFile = new EntityInsertionAdapter<HideFile>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, HideFile value) {
        // Text fields never reach bindString as null: each one is tested and bound as SQL NULL
        // instead, and every reader below turns that NULL back into a null string.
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
          // Index 4 is realFilePath, the key the delete and update adapters match on. A row stored
          // with NULL here cannot be reached by them later, since realFilePath = NULL is never
          // true in SQL.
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
        // Booleans are stored as 1 or 0, and readers treat any nonzero value as true.
        _tmp = value.isDelete() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getLastFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastFilePath());
        }
        // lastModified and size are primitives, so they are always bound as numbers and never as
        // NULL.
        stmt.bindLong(10, value.getLastModified());
        stmt.bindLong(11, value.getSize());
      }

      @Override
      public String createQuery() {
        // Bind indices 1 to 11 in bind() follow this column list in order, and the update adapter
        // uses the same order. Adding, removing or reordering a column means changing the SQL and
        // both bind() bodies together. OR REPLACE replaces a row that conflicts on a unique key
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `Audio` (`type`,`mimeType`,`logicPath`,`realFilePath`,`parent`,`originPath`,`originFileName`,`isDelete`,`lastFilePath`,`lastModified`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds one parameter, so only the realFilePath of the passed object matters. Example: an
    // object with realFilePath /a/x.mp3 and every other field null still removes the stored row at
    // /a/x.mp3.
    this._deletionAdapterOfHideFile = new EntityDeletionOrUpdateAdapter<HideFile>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, HideFile value) {
        // With a null realFilePath the statement becomes realFilePath = NULL, which matches
        // nothing, so that object deletes no row and adds 0 to the returned count.
        if (value.getRealFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRealFilePath());
        }
      }

      @Override
      public String createQuery() {
        // A row is matched by its realFilePath key alone, so the object's other fields may differ
        // from the stored values or be null.
        return "DELETE FROM `Audio` WHERE `realFilePath` = ?";
      }
    };
    // Binds twelve parameters: indices 1 to 11 feed the SET list in the same column order as the
    // insert adapter, and index 12 feeds the WHERE clause.
    this._updateAdapterOfHideFile = new EntityDeletionOrUpdateAdapter<HideFile>(__db) {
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
        // Parameter 12 fills the WHERE clause, so it must stay the last binding and must come from
        // getRealFilePath() to match the key named in createQuery().
        if (value.getRealFilePath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRealFilePath());
        }
      }

      @Override
      public String createQuery() {
        // The WHERE key at index 12 is bound from the same getRealFilePath() as the SET value, so
        // an update can never change a row's realFilePath. Give an object a new path and it
        // targets rows that already carry that new path, while the row under the old path stays as
        // it was.
        return "UPDATE OR ABORT `Audio` SET `type` = ?,`mimeType` = ?,`logicPath` = ?,`realFilePath` = ?,`parent` = ?,`originPath` = ?,`originFileName` = ?,`isDelete` = ?,`lastFilePath` = ?,`lastModified` = ?,`size` = ? WHERE `realFilePath` = ?";
      }
    };
    // Built once with the DAO; the statement it compiles is lent out per call by acquire() and
    // taken back by release() in deleteByRealPath.
    this._deleteByPathStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches on realFilePath alone, as the delete adapter does.
        final String _query = "Delete from Audio where realFilePath=?";
        return _query;
      }
    };
  }

  @Override
  public void insertFiles(List<? extends HideFile> audios) {
    // The whole batch runs between beginTransaction() and setTransactionSuccessful().
    // endTransaction() sits in finally, so it runs whether or not the adapter throws, and
    // setTransactionSuccessful() is reached only after every row was passed to the adapter.
    database.assertNotSuspendingTransaction();
    // When the calling thread already holds a transaction, this one nests inside it, and the rows
    // become permanent only when the outer transaction commits.
    database.beginTransaction();
    try {
      // The cast lets a list of any HideFile subtype pass where the adapter expects an Iterable of
      // HideFile; the adapter walks the list in order and inserts each element. An empty list
      // inserts nothing and commits an empty transaction.
      _insertionAdapterOfHideFile.insert((Iterable)audios);
      // Reached only after every element was inserted; without this call endTransaction would roll
      // the whole batch back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int updateFiles(List<? extends HideFile> audios) {
    int _total = 0;
    // Same ordering as insert: setTransactionSuccessful() only after the adapter returns, and
    // endTransaction() always, even on an exception.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per object and adds up the rows each run changed.
      // Example: three objects, two of whose paths are stored, give 2. A constraint failure under
      // OR ABORT throws, skips setTransactionSuccessful and rolls back the updates already made in
      // this batch.
      _total +=_updateAdapterOfHideFile.handleMultiple(audios);
      database.setTransactionSuccessful();
      // Returning inside try still runs finally, so endTransaction has committed before the count
      // reaches the caller.
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Blocking read on the calling thread; it returns a new, possibly empty list and never null.
   */
  @Override
  public List<HideFile> getFolderFiles(String parent) {
    // Newest first by lastModified; rows with equal lastModified come back in no fixed order. A
    // null parent binds NULL and yields an empty list.
    final String _sql = "SELECT * from Audio WHERE parent=? order by lastModified desc";
    // Room keeps a pool of these query objects; acquire takes one sized for one argument, and the
    // finally block releases it so it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
    database.assertNotSuspendingTransaction();
    // false hands back the cursor as the database gives it, without first copying it into memory,
    // and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    // The cursor is closed in finally, so it does not stay open when mapping a row throws.
    try {
      // Each column index is looked up once, before the loop, and reused for every row; a missing
      // column makes the lookup throw instead of reading from a wrong index.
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
      // The list is presized to the cursor's row count, so it does not grow while rows are added.
      final List<HideFile> _result = new ArrayList<HideFile>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, and a query
      // with no match leaves the loop at once with an empty list.
      while(_cursor.moveToNext()) {
        final HideFile _item;
        // A new HideFile per row, so no two list elements share an object.
        _item = new HideFile();
        final String _tmpType;
        // This isNull test before getString repeats for every text column below, keeping a stored
        // NULL a null field.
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
        // Any nonzero value reads as true, which matches the 1 or 0 written by the adapters.
        _tmpIsDelete = _tmp != 0;
        _item.setDelete(_tmpIsDelete);
        final String _tmpLastFilePath;
        if (_cursor.isNull(_cursorIndexOfLastFilePath)) {
          _tmpLastFilePath = null;
        } else {
          _tmpLastFilePath = _cursor.getString(_cursorIndexOfLastFilePath);
        }
        _item.setLastFilePath(_tmpLastFilePath);
        // lastModified and size are read without an isNull test because every write binds them as
        // numbers.
        _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at once without querying; the count is computed on Room's query executor once the
   * LiveData has an active observer, and again after every change to Audio. Until the first run
   * its value is null.
   */
  @Override
  public LiveData<Integer> getCount() {
    // count(realFilePath) skips rows whose realFilePath is NULL, so it can be lower than the
    // number of rows. On an empty table it gives 0, not NULL.
    final String _sql = "SELECT count(realFilePath) from Audio";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement takes no parameters and is built once; every run of call() reuses it.
    return database.getInvalidationTracker().createLiveData(new String[]{"Audio"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each run opens its own cursor on the shared, argument-free statement and closes it
        // before returning the value.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // With no row, or a NULL count, the emitted value is null rather than 0; countAll gives
          // 0 in the same case.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must stay acquired as long as the LiveData may re-run it, so it goes back to
      // the pool only when this Callable is garbage collected.
      @Override
      protected void finalize() {

        _statement.release();
      }
    });
  }

  /**
   * Returns how many rows were removed. Each object runs its own DELETE, so a path listed twice
   * counts once: deleting [a, a, b] with a and b stored gives 1 + 0 + 1 = 2.
   */
  @Override
  public int deleteFiles(List<? extends HideFile> audios) {
    int _total = 0;
    // Same ordering as insert: setTransactionSuccessful() only after the adapter returns, and
    // endTransaction() always, even on an exception.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple binds each object's realFilePath in turn and adds up the rows every DELETE
      // removed.
      _total +=_deletionAdapterOfHideFile.handleMultiple(audios);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Removes every row whose realFilePath equals the argument and returns how many there were; it
   * returns 0 when none match or when the argument is null.
   */
  @Override
  public int deleteByRealPath(String realFilePath) {
    database.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and handed back to
    // _deleteByPathStatement in finally, after endTransaction(), so it goes back even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = _deleteByPathStatement.acquire();
    int _argIndex = 1;
    if (realFilePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, realFilePath);
    }
    database.beginTransaction();
    try {
      // executeUpdateDelete reports the rows changed by this one statement, which becomes the
      // return value.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      _deleteByPathStatement.release(_stmt);
    }
  }

  /**
   * The returned LiveData re-runs this query after any write to the Audio table, including writes
   * that touch only other folders, and then emits the freshly mapped list.
   */
  @Override
  public LiveData<List<HideFile>> observeFolder(String parent) {
    // Unlike queryByParent, this has no ORDER BY, so row order is unspecified. Parent is bound
    // once, here, and every later run of call() reuses that same binding for the life of the
    // returned LiveData.
    final String _sql = "SELECT * from Audio WHERE parent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The binding happens before the LiveData exists; calling observeFolder again with another
    // parent builds a separate query and a separate LiveData.
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"Audio"}, false, new Callable<List<HideFile>>() {
      @Override
      public List<HideFile> call() throws Exception {
        // Each emission opens a fresh cursor on the statement bound above and closes it
        // afterwards; the statement itself stays acquired because later runs need it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
            _item.setSize(_cursor.getLong(_cursorIndexOfSize));
            _result.add(_item);
          }
          // A new list for each run, so observers are never handed the same list object twice.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the bound statement only after this Callable is collected, since the LiveData may
      // query again at any time before that.
      @Override
      protected void finalize() {

        _statement.release();
      }
    });
  }

  // Matches on logicPath when isLogicPath is set, otherwise on realFilePath.
  @Override
  public HideFile findByPath(String path, boolean isLogicPath) {
    // Each flag is bound twice, as 1 or 0, so exactly one branch can hold. With isLogicPath true,
    // 1>0 holds and 1<=0 fails, so only logicPath=? is tested. With false, 0>0 fails and 0<=0
    // holds, so only realFilePath=? is tested. A null path binds NULL, which no row equals.
    final String _sql = "SELECT * from Audio WHERE (?>0  AND logicPath=?) or (?<=0 AND realFilePath=?)";
    // Four arguments in SQL order: flag, path, flag, path. Example: findByPath("/a/x.mp3", false)
    // binds 0, "/a/x.mp3", 0, "/a/x.mp3", so only the realFilePath test can match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isLogicPath ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 3;
    final int _tmp_1;
    _tmp_1 = isLogicPath ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      // Only the first row is read. If several rows share the path, which one is returned is not
      // fixed, since the query has no ORDER BY. With no match the result is null.
      if(_cursor.moveToFirst()) {
        // The object is created only when a row exists, so a miss returns null and never a
        // half-filled HideFile.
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
        _result.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _result.setSize(_cursor.getLong(_cursorIndexOfSize));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits every row, in no fixed order, after each change to the Audio table; an empty table emits
   * an empty list, not null.
   */
  @Override
  public LiveData<List<HideFile>> observeAll() {
    // This lists the same eleven columns that are looked up below, so rows map the same way as
    // with SELECT *.
    final String _sql = "SELECT `type`, `mimeType`, `logicPath`, `realFilePath`, `parent`, `originPath`, `originFileName`, `isDelete`, `lastFilePath`, `lastModified`, `size` from Audio";
    // There are no arguments to bind, so this one query object serves every re-run until finalize
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"Audio"}, false, new Callable<List<HideFile>>() {
      @Override
      public List<HideFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
          // Presized to the row count, as in the other list readers.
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
            _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
            _item.setSize(_cursor.getLong(_cursorIndexOfSize));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {

        _statement.release();
      }
    });
  }

  /**
   * Blocking count of the rows in one folder with one type. Example: three rows in parent p, two
   * of type t and one of type u, give 2 for (t, p).
   */
  @Override
  public int countInFolderOfType(String type, String parent) {
    // A null type or parent binds NULL, which no row equals, so the count is then 0. Rows with a
    // NULL realFilePath are not counted.
    final String _sql = "select count(realFilePath) from Audio where type=? and parent=?";
    // The two arguments follow the WHERE clause: type at index 1, parent at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // Unlike getCount, a cursor with no row gives 0 here, since the method returns a primitive
      // int.
      if(_cursor.moveToFirst()) {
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
   * Blocking read of the whole table in no fixed order; it selects the same eleven columns and
   * maps rows the same way as observeAll, but answers once on the calling thread.
   */
  @Override
  public List<HideFile> getAll() {
    final String _sql = "SELECT `type`, `mimeType`, `logicPath`, `realFilePath`, `parent`, `originPath`, `originFileName`, `isDelete`, `lastFilePath`, `lastModified`, `size` from Audio";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
        _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every column is a string, a long or a boolean stored as an integer, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The same count as getCount, answered once on the calling thread as an int instead of being
   * observed.
   */
  @Override
  public int countAll() {
    // Counts non-NULL realFilePath values only, and yields 0 on an empty table.
    final String _sql = "SELECT count(realFilePath) from Audio";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
   * Counts rows whose realFilePath matches either pattern; the caller supplies the wildcards,
   * since the SQL adds none. Example: with rows /r/a/1.mp3, /r/b/2.mp3 and /r/c/3.mp3, the
   * patterns /r/a/% and /r/b/% give 2.
   */
  @Override
  public int countUnderRoots(String realFilePathLike, String realFilePathLikeOther) {
    // Both arguments are LIKE patterns, so % and _ inside them act as wildcards, and SQLite's LIKE
    // ignores case for ASCII letters by default. A row matching both patterns is counted once. A
    // null pattern matches no row.
    final String _sql = "SELECT count(realFilePath) from Audio where realFilePath like ? or realFilePath like ?";
    // Indices 1 and 2 take the two patterns in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (realFilePathLike == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, realFilePathLike);
    }
    _argIndex = 2;
    if (realFilePathLikeOther == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, realFilePathLikeOther);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
   * Blocking read of at most one row, the one with the greatest lastModified in parent.
   */
  @Override
  public HideFile getLatestInFolder(String parent) {
    // Returns null when parent has no rows. When two rows share the newest lastModified, which one
    // is returned is not fixed.
    final String _sql = "select * from Audio where parent=? order by lastModified desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      // LIMIT 1 leaves at most this one row, so moveToFirst alone decides between a mapped
      // HideFile and null.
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
        _result.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _result.setSize(_cursor.getLong(_cursorIndexOfSize));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
