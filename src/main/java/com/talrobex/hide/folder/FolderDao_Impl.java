/*
 * Stores and reads Folder rows, keyed by name plus type. Each write method runs its adapter inside
 * one transaction, so a batch is saved whole or not at all. Each read goes through the private
 * query helper, which rebuilds a Folder from the name, type and three time columns. Size,
 * totalSize, count and path are never written or read here, so loaded folders keep their defaults.
 * The LiveData read runs the list query again whenever the Folder table changes.
 */
package com.talrobex.hide.folder;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrobex.hide.file.Folder;

import java.util.ArrayList;
import java.util.List;

/** Room data access for the Folder table (key: name + type), written as Room would generate it. */
public final class FolderDao_Impl implements FolderDao {
  private final RoomDatabase db;
  private final EntityInsertionAdapter<Folder> insertAdapter;
  private final EntityDeletionOrUpdateAdapter<Folder> deleteAdapter;
  private final EntityDeletionOrUpdateAdapter<Folder> updateAdapter;

  public FolderDao_Impl(RoomDatabase db) {
    this.db = db;
    // OR ABORT makes an existing name and type pair throw a constraint error. insertFolders then
    // ends its transaction without marking success, so the whole list is rolled back.
    insertAdapter = new EntityInsertionAdapter<Folder>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Folder` (`name`,`type`,`createTime`,`updateTime`,`lastOpenTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Folder value) {
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getType());
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindLong(4, value.getUpdateTime());
        stmt.bindLong(5, value.getLastOpenTime());
      }
    };
    deleteAdapter = new EntityDeletionOrUpdateAdapter<Folder>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Folder` WHERE `name` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Folder value) {
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getType());
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<Folder>(db) {
      @Override
      public String createQuery() {
        // Name and type are bound both as the new values and as the WHERE key. A row is therefore
        // matched by its current key and only its three time columns can change, so a folder
        // cannot be renamed this way.
        return "UPDATE OR REPLACE `Folder` SET `name` = ?,`type` = ?,`createTime` = ?,`updateTime` = ?,`lastOpenTime` = ? WHERE `name` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Folder value) {
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getType());
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindLong(4, value.getUpdateTime());
        stmt.bindLong(5, value.getLastOpenTime());
        stmt.bindString(6, value.getName());
        stmt.bindString(7, value.getType());
      }
    };
  }

  @Override
  public void insertFolders(List<Folder> list) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteFolders(List<Folder> list) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A folder whose name and type match no row deletes nothing and does not fail the batch.
      deleteAdapter.handleMultiple(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void replaceFolders(List<Folder> list) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handleMultiple(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Folder>> observeFoldersByType(String typeName) {
    // The callable runs getFoldersByType again each time the Folder table is invalidated. No
    // transaction is opened around that read.
    return db.getInvalidationTracker().createLiveData(new String[]{"Folder"}, false, () -> getFoldersByType(typeName));
  }

  @Override
  public List<Folder> getFoldersByType(String typeName) {
    // The key is name plus type, so filtering on type leaves one row per name. Here group by drops
    // no rows.
    return query("select * from Folder where type=? group by name", typeName);
  }

  @Override
  public Folder findFolder(String typeName, String folderName) {
    List<Folder> list = query("select * from Folder where type=? and name=?", typeName, folderName);
    // The key admits at most one match. An empty result gives null, not an exception.
    return list.isEmpty() ? null : list.get(0);
  }

  private List<Folder> query(String sql, String... args) {
    // Arguments bind from index 1 in the order given, so args must follow the order of the ?
    // marks. The pooled statement must be released, which the finally block does.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      statement.bindString(i + 1, args[i]);
    }
    db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(db, statement, false, null);
    try {
      final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
      final int updateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
      final int lastOpenTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenTime");
      final List<Folder> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // This constructor sets both createTime and updateTime to the stored createTime. The next
        // line then restores the saved updateTime.
        Folder folder = new Folder(cursor.getString(name), cursor.getString(type), cursor.getLong(createTime));
        folder.setUpdateTime(cursor.getLong(updateTime));
        folder.setLastOpenTime(cursor.getLong(lastOpenTime));
        result.add(folder);
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }
}
