/*
 * Stores SelectableItem notes in the note table with a title, content and a numeric date, through
 * the handle a SqliteManager supplies. Each operation calls reopen and checks that the handle is
 * open before touching the database, and returns false, 0 or null when it is not. An _id of -1
 * marks a note without a stored row: insertNote sets _id from the insert result, and updateNote
 * and deleteNote refuse notes still at -1. getAll returns notes newest first.
 */
package app.db.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hide.model.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public class NoteDao {

    private static final String logTag = "NoteSQLDao";

    protected final static String idColumn = "_id";

    protected final static String titleColumn = "title";

    protected final static String contentColumn = "content";

    protected final static String dateColumn = "date";

    protected final static String tableName = "note";

    protected final static String dateOrder = "date DESC";

    /**
     * The same table definition that ExternalSqliteManager's NoteSchema executes; its column names
     * match the constants above.
     */
    public final static String createTableSql =
            "create table if not exists note " +
                    "(_id integer primary key autoincrement, " +
                    "title text not null, " +
                    "content text not null, " +
                    "date integer);";

    /**
     * count(*) always yields exactly one row, so count reads it without checking.
     */
    private static final String countSql = "select count(*) from note";

    @NonNull
    private SqliteManager manager;

    public NoteDao(@NonNull SqliteManager manager) {
        this.manager = manager;
    }

    /**
     * Deletes by id and returns true only when at least one row was removed, so a note whose row
     * is already gone gives false.
     */
    public boolean deleteNote(SelectableItem note) {
        if (note._id == -1)
            return false;

        manager.reopen();
        SQLiteDatabase db = manager.getDatabase();
        if (isReady(db)) {
            // The id goes into the where clause as a quoted literal; the integer affinity of the
            // key column makes a literal such as '5' match id 5.
            int ret = db.delete(tableName, idColumn + "='" + note._id + "'", null);
            if (ret <= 0) {
                Log.e(logTag, "db delete fail!");
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean insertNote(SelectableItem note) {
        manager.reopen();
        SQLiteDatabase db = manager.getDatabase();
        if (isReady(db)) {
            ContentValues value = new ContentValues();
            value.put(titleColumn, note.title);
            value.put(contentColumn, note.content);
            value.put(dateColumn, note.date);
            // insert returns the new row id, or -1 on failure, so _id serves both as the success
            // flag and as the key that later updates and deletes use.
            note._id = db.insert(tableName, null, value);
            if (note._id == -1) {
                Log.e(logTag, "db insert fail!");
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean updateNote(SelectableItem note) {
        // A -1 id means the note was never stored or its insert failed, so there is no row to
        // update.
        if (note._id == -1) {
            return false;
        }

        manager.reopen();
        SQLiteDatabase db = manager.getDatabase();
        if (isReady(db)) {
            ContentValues value = new ContentValues();
            value.put(titleColumn, note.title);
            value.put(contentColumn, note.content);
            value.put(dateColumn, note.date);
            // ret counts the matched rows; 0 means no note with that id exists and is reported as
            // false.
            int ret = db.update(tableName, value, idColumn + "='" + note._id + "'", null);
            if (ret <= 0) {
                Log.d(logTag, "db update fail!");
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean deleteAll(List<SelectableItem> noteList) {
        if (noteList == null || noteList.size() == 0) {
            return false;
        }

        manager.reopen();
        SQLiteDatabase db = manager.getDatabase();
        if (isReady(db)) {
            // Builds one where clause that joins every id with or; for example, ids 3 and 7 give
            // _id='3' or _id='7', so all rows are deleted in a single statement.
            int count = noteList.size();
            StringBuilder sql = new StringBuilder();
            for (int i = 0; i < count; i++) {
                sql.append(idColumn + "='" + noteList.get(i)._id + "'");
                if (i != (count - 1)) {
                    sql.append(" or ");
                }
            }
            int ret = db.delete(tableName, sql.toString(), null);
            // true when any listed row was removed, even if others in the list were already gone.
            if (ret <= 0) {
                Log.e(logTag, "db delete fail!");
                return false;
            }
            return true;
        }

        return false;
    }

    public int count() {
        manager.reopen();
        SQLiteDatabase database = manager.getDatabase();
        if (isReady(database)) {
            Cursor cursor = database.rawQuery(countSql, null);
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            cursor.close();
            return count;
        }
        return 0;
    }

    /**
     * 查询所有便签
     *
     * @return 每项所有信息，数据库不可用时为 null
     */
    @Nullable
    public List<SelectableItem> getAll() {
        manager.reopen();
        SQLiteDatabase database = manager.getDatabase();
        if (isReady(database)) {
            // 按日期降序排序
            Cursor cursor = database.query(
                    NoteDao.tableName,
                    null,
                    null,
                    null,
                    null, null,
                    NoteDao.dateOrder,
                    null);
            // readNotes closes the cursor; an empty table gives an empty list, which differs from
            // the null returned when the database is unusable.
            return readNotes(cursor);
        }
        return null;
    }

    /**
     * Same loop shape as FileBackupDao.readRecords: on an empty cursor the first read throws and
     * is caught, and a row that fails to read is skipped.
     */
    private List<SelectableItem> readNotes(Cursor cursor) {
        List<SelectableItem> notes = new ArrayList<SelectableItem>();
        if (cursor == null || cursor.isClosed())
            return notes;

        int index;
        cursor.moveToFirst();
        do {
            try {
                SelectableItem note = new SelectableItem();
                // Columns are found by name, so the result does not depend on the column order
                // that the null projection returns.
                index = cursor.getColumnIndex(idColumn);
                note._id = cursor.getLong(index);
                index = cursor.getColumnIndex(NoteDao.titleColumn);
                note.title = cursor.getString(index);
                index = cursor.getColumnIndex(NoteDao.contentColumn);
                note.content = cursor.getString(index);
                index = cursor.getColumnIndex(NoteDao.dateColumn);
                note.date = cursor.getLong(index);
                notes.add(note);
            } catch (Exception e) {
            }
        } while (cursor.moveToNext());
        cursor.close();
        return notes;
    }


    private boolean isReady(SQLiteDatabase database) {
        return database != null && database.isOpen();
    }
}
