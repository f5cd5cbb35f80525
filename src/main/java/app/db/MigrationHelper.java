/*
 * Upgrades the tables of the given greenDAO DAO classes while keeping their rows. Each table is
 * first copied into a table named with a _TEMP suffix, then each table is dropped and recreated
 * through its DAO, and then the columns that still exist are copied back before the temp table is
 * dropped. Each phase runs over all classes before the next begins, so every copy exists before
 * any table is dropped.
 */
package app.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Keeps the rows of the given tables across a schema upgrade: copy to temp, recreate, copy back the shared columns. */
public class MigrationHelper {
    /**
     * One shared instance, handed out by getInstance; the class keeps no state of its own.
     */
    private static final MigrationHelper instance = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> c : daoClasses) {
            String table = new DaoConfig(db, c).tablename;
            // Clears a temp table left over from an earlier run, so the CREATE ... AS SELECT below
            // cannot fail on an existing name.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            db.execSQL("CREATE TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
        }
        for (Class<? extends AbstractDao<?, ?>> c : daoClasses) {
            // Calls the DAO's static dropTable and createTable with the shown flags (true, then
            // false).
            invoke(c, "dropTable", db, true);
            invoke(c, "createTable", db, false);
        }
        for (Class<? extends AbstractDao<?, ?>> c : daoClasses) {
            // DaoConfig reads the columns from the DAO class, so this list is the new layout, not
            // what the old table held.
            DaoConfig config = new DaoConfig(db, c);
            String temp = config.tablename + "_TEMP";
            List<String> old = columns(db, temp);
            List<String> common = new ArrayList<>();
            for (String col : config.allColumns) {
                // Example: temp columns A, B, C and new columns A, B, D give "A","B"; D gets its
                // column default and C is dropped.
                if (old.contains(col)) common.add("\"" + col + "\"");
            }
            if (!common.isEmpty()) {
                String cols = TextUtils.join(",", common);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + cols + ") SELECT " + cols + " FROM \"" + temp + "\"");
            }
            // The temp table is dropped even when no column matched and no row was copied.
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static void invoke(Class<?> c, String name, Database db, boolean flag) {
        try {
            c.getMethod(name, Database.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            // A missing method or a failing DAO call ends migrate here, in whichever phase it was.
            throw new RuntimeException(e);
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows but the cursor still knows the column names; try-with-resources
        // closes it.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }
}
