/*
 * Builds the Room database behind FileDatabase: a Folder table keyed by name and type, plus five
 * file tables that share one column set keyed by realFilePath, with one DAO handed out per table.
 * createOpenHelper wraps a RoomOpenHelper delegate. That delegate creates or drops the tables when
 * the open helper asks, and on open it stores the database and starts invalidation tracking.
 * TABLES is shared by table creation, dropping, clearing and invalidation, so a table added there
 * is covered by all four. Each DAO getter builds its implementation on first call and returns that
 * same instance afterwards.
 */
package com.talrobex.hide;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talrobex.hide.dao.RecycleBinDaoImpl;
import com.talrobex.hide.dao.RecycleDao;
import com.talrobex.hide.dao.content.AudioDao;
import com.talrobex.hide.dao.content.AudioDaoImpl;
import com.talrobex.hide.dao.content.DocDao;
import com.talrobex.hide.dao.content.HideFileDaoImpl;
import com.talrobex.hide.dao.content.PhotoDao;
import com.talrobex.hide.dao.content.PhotoDaoImpl;
import com.talrobex.hide.dao.content.VideoDao;
import com.talrobex.hide.dao.content.VideoDaoImpl;
import com.talrobex.hide.folder.FolderDao;
import com.talrobex.hide.folder.FolderDao_Impl;

/**
 * What Room's annotation processor makes from FileDatabase (Room.databaseBuilder loads the class by
 * this name): the schema of the six tables and the DAO instances, which are the hand-written impls.
 */
public final class FileDatabase_Impl extends FileDatabase {
  /**
   * Folder must stay at index 0, because createAllTables builds it separately and gives the
   * FILE_COLUMNS set only to the entries from index 1 on.
   */
  private static final String[] TABLES = {"Folder", "Photo", "Video", "Audio", "Doc", "RecycleBin"};
  /**
   * realFilePath is the primary key, so no two rows of one file table can share a stored path.
   */
  private static final String FILE_COLUMNS = "(`type` TEXT, `mimeType` TEXT, `logicPath` TEXT, `realFilePath` TEXT NOT NULL, "
      + "`parent` TEXT, `originPath` TEXT, `originFileName` TEXT, `isDelete` INTEGER NOT NULL, `lastFilePath` TEXT, "
      + "`lastModified` INTEGER NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`realFilePath`))";

  /**
   * Null until the matching getter first runs; volatile makes a DAO stored by one thread visible
   * to the others.
   */
  private volatile FolderDao folderDao;
  private volatile PhotoDao photoDao;
  private volatile VideoDao videoDao;
  private volatile AudioDao audioDao;
  private volatile DocDao docDao;
  private volatile RecycleDao recycleDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 1, and "hide_v2" is passed as both the identity and the
    // legacy hash that Room checks against the value it stored in the file.
    final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Folder` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `createTime` INTEGER NOT NULL, "
            + "`updateTime` INTEGER NOT NULL, `lastOpenTime` INTEGER NOT NULL, PRIMARY KEY(`name`, `type`))");
        // Starting at 1 skips Folder, so Photo, Video, Audio, Doc and RecycleBin (five tables) get
        // the shared file columns.
        for (int i = 1; i < TABLES.length; i++) {
          db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLES[i] + "` " + FILE_COLUMNS);
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker starts, since the tracker runs its setup on
        // this open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Accepts whatever tables the file already holds, so Room opens it without comparing them
        // to the statements above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "hide_v2", "hide_v2");
    final SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(callback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(config);
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers can watch any of the six table names and are told when writes change them.
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes run in one transaction, so an exception partway leaves every table as it
      // was, because endTransaction without setTransactionSuccessful rolls back.
      super.beginTransaction();
      for (String table : TABLES) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public FolderDao getFolderDao() {
    if (folderDao == null) folderDao = new FolderDao_Impl(this);
    return folderDao;
  }

  @Override
  public PhotoDao getPhotoDao() {
    if (photoDao == null) photoDao = new PhotoDaoImpl(this);
    return photoDao;
  }

  @Override
  public VideoDao getVideoDao() {
    if (videoDao == null) videoDao = new VideoDaoImpl(this);
    return videoDao;
  }

  @Override
  public AudioDao getAudioDao() {
    if (audioDao == null) audioDao = new AudioDaoImpl(this);
    return audioDao;
  }

  @Override
  public DocDao getDocDao() {
    if (docDao == null) docDao = new HideFileDaoImpl(this);
    return docDao;
  }

  @Override
  public RecycleDao getRecycleDao() {
    if (recycleDao == null) recycleDao = new RecycleBinDaoImpl(this);
    return recycleDao;
  }
}
