/*
 * Reads and writes rows of the file_hide_backup table, looked up by current_file_path, through the
 * handle a SqliteManager supplies. Each public method first calls reopen and checks that the
 * handle is open, and returns null or 0, or does nothing, when it is not. Lookups go through
 * queryByPath and readRecords. saveAll and updateByPath reuse the id of the first stored row for a
 * path, so an existing path is updated rather than inserted a second time. Most database errors
 * are swallowed or logged, and callers see them only as a 0 count or null.
 */
package app.db.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.hide.model.FileHideBackup;

import com.talrobex.framework.utils.LogUtils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileBackupDao {

    @NonNull
    private SqliteManager manager;

    public FileBackupDao(@NonNull SqliteManager manager) {
        this.manager = manager;
    }

    /**
     * On an empty cursor moveToFirst fails and the first read throws, which the catch absorbs, so
     * the result is an empty list; any single row that fails to read is skipped rather than ending
     * the loop. The cursor is closed here.
     */
    private List<FileHideBackup> readRecords(Cursor cursor) {
        List<FileHideBackup> records = new ArrayList<>();
        if (cursor == null || cursor.isClosed()) {
            return records;
        }

        cursor.moveToFirst();
        do {
            try {
                FileHideBackup record = new FileHideBackup();
                record.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                record.setCurrentFilePath(cursor.getString(cursor.getColumnIndex("current_file_path")));
                record.setOriginFilePath(cursor.getString(cursor.getColumnIndex("origin_file_path")));
                record.setUpdateTime(cursor.getLong(cursor.getColumnIndex("update_time")));
                records.add(record);
            } catch (Exception e) {
            }
        } while (cursor.moveToNext());
        cursor.close();
        return records;
    }

    /**
     * 通过路径查询记录
     */
    private List<FileHideBackup> queryByPath(String currentFilePath) {
        manager.reopen();
        SQLiteDatabase database = manager.getDatabase();

        if (!isReady(database)) {
            // null, rather than an empty list, signals an unusable database; findByPath and
            // saveAll treat it as no match, and updateByPath returns 0.
            return null;
        }
        List<FileHideBackup> records = null;

        try {
            // Binding the path through ? passes it as a value, so every character in it is matched
            // literally.
            String selection = String.format("%s=?", "current_file_path");
            Cursor cursor = database.query("file_hide_backup", FileHideBackup.ALL_COLUMNS,
                    selection, new String[]{currentFilePath},
                    null, null, null);
            records = readRecords(cursor);
        } catch (Exception e) {
        }

        return records;
    }

    /**
     * An empty or null path returns null without touching the database; if several rows share the
     * path, the first one the query returns wins.
     */
    public FileHideBackup findByPath(String currentPath) {
        if (TextUtils.isEmpty(currentPath)) {
            return null;
        }
        List<FileHideBackup> records = queryByPath(currentPath);
        if (records != null && !records.isEmpty()) {
            return records.get(0);
        }
        return null;
    }

    private boolean isReady(SQLiteDatabase database) {
        return database != null && database.isOpen();
    }

    public long saveAll(@NonNull List<FileHideBackup> records) {
        manager.reopen();
        SQLiteDatabase database = manager.getDatabase();

        // Example: three records, one of whose paths is already stored, give one update plus two
        // inserts and return 3 if all of them succeed.
        if (!isReady(database) || records.isEmpty()) {
            return 0;
        }

        int rowCount = 0;

        // All inserts and updates share one transaction, so a failure partway through commits none
        // of them.
        database.beginTransaction();
        try {
            for (FileHideBackup record : records) {
                List<FileHideBackup> exist = queryByPath(record.getCurrentFilePath());
                if (exist != null && !exist.isEmpty()) {
                    // Copying the stored id onto the record makes the _id filter below hit the
                    // existing row.
                    record.setId(exist.get(0).getId());
                    rowCount += database.update("file_hide_backup",
                            FileHideBackup.toContentValues(record),
                            String.format("%s=?", "_id"),
                            new String[]{String.valueOf(record.getId())});

                } else {
                    // insertOrThrow throws on failure, which rolls the transaction back; a
                    // successful insert counts as one row.
                    database.insertOrThrow("file_hide_backup", null, FileHideBackup.toContentValues(record));
                    rowCount++;
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.debug("ExternalSqlLiteManager", e.getMessage());
            // Returning from inside catch still runs finally, which ends the transaction without
            // setTransactionSuccessful, so all of its writes are rolled back.
            return 0;
        } finally {
            try {
                // An error while ending the transaction is ignored, so the count computed above is
                // still returned.
                database.endTransaction();
            } catch (Exception e) {
            }
        }
        return rowCount;
    }

    /**
     * Finds the row stored under oldPath and rewrites it with newRecord, which may carry a
     * different current path; the caller's object receives the existing id as a side effect.
     */
    public long updateByPath(String oldPath, FileHideBackup newRecord) {
        manager.reopen();
        SQLiteDatabase database = manager.getDatabase();

        if (!isReady(database) || TextUtils.isEmpty(oldPath) || newRecord == null) {
            return 0;
        }

        List<FileHideBackup> exist = queryByPath(oldPath);
        if (exist == null || exist.isEmpty()) return 0;

        newRecord.setId(exist.get(0).getId());

        long rowCount = 0;
        try {
            rowCount = database.update("file_hide_backup",
                    FileHideBackup.toContentValues(newRecord),
                    String.format("%s=?", "_id"),
                    new String[]{String.valueOf(newRecord.getId())});

        } catch (Exception e) {
        }
        return rowCount;
    }


    /**
     * Each map key is an old path and each value its replacement record; the result sums the rows
     * updateByPath reports, and keys with no stored row add 0.
     */
    public long saveMap(Map<String, FileHideBackup> recordMap) {
        manager.reopen();
        SQLiteDatabase database = manager.getDatabase();

        if (recordMap == null || recordMap.isEmpty() || !isReady(database)) {
            return 0;
        }

        int rowCount = 0;

        // updateByPath swallows its own query and update errors, so a failed entry adds 0 instead
        // of rolling back the rest.
        database.beginTransaction();
        try {
            for (Map.Entry<String, FileHideBackup> entry : recordMap.entrySet()) {
                rowCount += updateByPath(entry.getKey(), entry.getValue());
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.debug("ExternalSqlLiteManager", e.getMessage());
            return 0;
        } finally {
            database.endTransaction();
        }
        return rowCount;
    }

    /**
     * Removes every row with this current path, not only the first; an unusable database or a
     * failed delete is silently ignored.
     */
    public void deleteByPath(String currentPath) {
        manager.reopen();
        SQLiteDatabase database = manager.getDatabase();

        if (!TextUtils.isEmpty(currentPath) && isReady(database)) {
            try {
                database.delete("file_hide_backup",
                        "current_file_path=?",
                        new String[]{currentPath});

            } catch (Exception e) {
            }
        }
    }
}
