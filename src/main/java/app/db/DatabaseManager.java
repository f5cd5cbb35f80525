/*
 * Holds one process-wide greenDAO session over the "lds.db" file in static fields. init must run
 * before getDaoSession, which returns null until then.
 */
package app.db;

import android.content.Context;

import com.talrobex.hidemaster.gen.DaoMaster;
import com.talrobex.hidemaster.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {
    /** 数据库名*/
    private static String databaseName = "lds.db";
    private static DatabaseHelper openHelper;
    private static DaoSession daoSession;
    private static Database database;

    private DatabaseManager() {
    }

    public static void init(Context context) {
        openHelper = new DatabaseHelper(context, databaseName, null);
        context.getDatabasePath(databaseName);
        // Opening the writable database runs DatabaseHelper's create or upgrade step before the
        // session is built on top of it.
        database = openHelper.getWritableDb();
        daoSession = new DaoMaster(database).newSession();
    }

    private static DatabaseManager instance;

    /**
     * The instance itself carries no state; every caller reads the same static session through it.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }
    public DaoSession getDaoSession(){
        return daoSession;
    }
}
