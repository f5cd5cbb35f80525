/*
 * Wraps one ExternalSqliteManager engine in a lazily built singleton and hands out a FileBackupDao
 * and a NoteDao that share that engine. Callers run init with a Context on the main thread before
 * using the DAOs. close shuts the engine down but keeps the cached DAOs.
 */
package app.db;

import android.content.Context;

import androidx.annotation.MainThread;

import app.db.cache.ExternalSqliteManager;
import app.db.cache.FileBackupDao;
import app.db.cache.NoteDao;
import app.db.cache.SqliteManager;

public class ExternalDbManager {
    private final SqliteManager engine;

    private ExternalDbManager() {

        engine = new ExternalSqliteManager();

    }

    private static volatile ExternalDbManager instance;

    public static ExternalDbManager getInstance() {
        if (instance == null) {
            synchronized (ExternalDbManager.class) {
                if (instance == null) {
                    instance = new ExternalDbManager();
                }
            }
        }
        return instance;

    }

    @MainThread
    public void init(Context context) {
        engine.init(context);
    }

    private FileBackupDao database;

    /**
     * The DAO is built on the first call and reused after that; synchronized ensures that two
     * threads racing here get the same instance.
     */
    @Deprecated
    public synchronized FileBackupDao getDatabase() {
        if (database == null) {
            database = new FileBackupDao(engine);
        }
        return database;
    }


    private NoteDao helper;

    /**
     * Built on first call and cached, like getDatabase, over the same engine.
     */
    public synchronized NoteDao getSession() {
        if (helper == null) {
            helper = new NoteDao(engine);
        }
        return helper;
    }

    public synchronized void close() {
        if (engine != null) {
            engine.close();
        }
    }

    public static final String TAG = "ExternalSqlLiteManager";
}
