/*
 * Opens a writable SQLite file named lds_backupDB in the directory HidePathManager reports, and
 * creates its tables through a static list of schema migrations that the open helper runs.
 * openDatabase is synchronized. It returns early when no external storage root is reported, or
 * when the manager is already initialized and the file still exists. Otherwise it closes any open
 * handle, opens a fresh one and records the outcome in the inherited initialized flag, which lets
 * DAOs call reopen before every operation.
 */
package app.db.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.talrobex.framework.utils.LogUtils.Logger;
import com.talrobex.hidemaster.util.analytics.HidePathManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ExternalSqliteManager extends BaseSqliteManager {

    private static final String dbFileName = "lds_backupDB";

    /**
     * Filled once by the static block at class load; onCreate and onUpgrade walk it in list order,
     * so both tables are created together when a new file is first opened.
     */
    private static final List<DbMigration> migrations = new ArrayList<>();

    private static final class ExternalDbOpenHelper extends SQLiteOpenHelper {

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (DbMigration migration : migrations) {
                migration.onCreate(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (DbMigration migration : migrations) {
                migration.onUpgrade(db, oldVersion, newVersion);
            }
        }

        private ExternalDbOpenHelper(@NonNull Context context, String databasePath) {
            // With the version fixed at 1, SQLiteOpenHelper calls onCreate for a new file and has
            // no upgrade step to run.
            super(context, databasePath, null, 1);
        }
    }

    private static class FileBackupSchema implements DbMigration {

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The placeholders take the table name, the primary key and three data columns in
            // order; these names must match the ones FileBackupDao reads and writes.
            String createTable = "create table if not exists %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT, %s INTEGER);";
            String sql = String.format(
                    createTable,
                    // 表名
                    "file_hide_backup",

                    // 主键字段
                    "_id",

                    // 其他普通字段
                    "current_file_path",
                    "origin_file_path",
                    "update_time"
            );
            Log.d("ExternalSqlLiteManager", "create table: " + sql);
            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }


    private static class NoteSchema implements DbMigration {

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Same definition as NoteDao.createTableSql, and NoteDao reads these four column
            // names.
            String createTableSql = "create table if not exists note " +
                    "(_id integer primary key autoincrement, " +
                    "title text not null, " +
                    "content text not null, " +
                    "date integer);";
            db.execSQL(createTableSql);
            Log.e("ExternalSqlLiteManager", "create table: " + createTableSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    static {
        migrations.add(new FileBackupSchema());
        migrations.add(new NoteSchema());
    }

    private String resolveDbPath() {
        String dbPath = "";
        // An empty result is the signal openDatabase uses to skip opening; note that the path is
        // built from getDatabasePath, not from the root that was checked.
        if (!TextUtils.isEmpty(HidePathManager.INSTANCE.getExternalStorageRoot())) {
            dbPath = new File(HidePathManager.INSTANCE.getDatabasePath(),
                    dbFileName).getAbsolutePath();
        }
        return dbPath;
    }

    @Override
    protected synchronized void openDatabase() {
        String dbPath = resolveDbPath();
        if (TextUtils.isEmpty(dbPath)) {
            Logger.debug("ExternalSqlLiteManager", "无法在外部sd存储数据库: " + dbPath);
            return;
        }

        // Checking the file as well as the flag means a database file deleted while the flag is
        // still set is recreated on the next reopen.
        if (isInitialized() && new File(dbPath).exists()) {
            return;
        }
        // The previous handle is closed before it is replaced so that the old connection is not
        // left open.
        if (database != null && database.isOpen()) {
            database.close();
        }

        try {
            database = new ExternalDbOpenHelper(context, dbPath).getWritableDatabase();
            setInitialized(true);
            Logger.debug("ExternalSqlLiteManager", "初始化数据库成功: " + dbPath);
        } catch (Exception e) {
            // On failure the handle is nulled, so the DAOs' isReady checks fail instead of using a
            // stale connection.
            database = null;
            setInitialized(false);
            Log.e("ExternalSqlLiteManager", "初始化数据库失败: " + dbPath, e);
        }
    }
}
