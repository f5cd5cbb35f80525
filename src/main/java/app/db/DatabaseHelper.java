/*
 * Upgrades the greenDAO schema when the stored version is older than the current one. It first
 * creates the tables that later versions added, then passes all seven DAO classes to
 * MigrationHelper. DatabaseManager builds this helper, and opening the writable database is what
 * triggers this path.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talrobex.hidemaster.gen.BookMarksInfoDao;
import com.talrobex.hidemaster.gen.CloudSyncFileInfoDao;
import com.talrobex.hidemaster.gen.DaoMaster;
import com.talrobex.hidemaster.gen.FileHideInfoDao;
import com.talrobex.hidemaster.gen.SearchHistoryDao;
import com.talrobex.hidemaster.gen.SearchWebKeysDao;
import com.talrobex.hidemaster.gen.SearchWebSitesDao;
import com.talrobex.hidemaster.gen.UserDao;

import org.greenrobot.greendao.database.Database;

public class DatabaseHelper extends DaoMaster.OpenHelper {
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Creates the tables added in later schema versions, then migrates the data of all tables.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by migrating all tables data");

        // Each check tests only oldVersion, so a jump from 3 to 5 skips the search history table
        // but creates the cloud sync table and both search web tables. The true flag lets
        // createTable pass over tables that already exist.
        if (oldVersion < 2) {
            SearchHistoryDao.createTable(db, true);
        }
        if (oldVersion < 4) {
            CloudSyncFileInfoDao.createTable(db, true);
        }
        if (oldVersion < 5) {
            SearchWebKeysDao.createTable(db, true);
            SearchWebSitesDao.createTable(db, true);
        }
        // This runs after the creates, so every table handed to the migration already exists.
        if (oldVersion < newVersion) {
            MigrationHelper.getInstance().migrate(db
                    , FileHideInfoDao.class
                    , UserDao.class,
                    BookMarksInfoDao.class,
                    SearchHistoryDao.class,
                    CloudSyncFileInfoDao.class,
                    SearchWebKeysDao.class,
                    SearchWebSitesDao.class
            );
        }
    }
}
