/*
 * Holds the shared database handle and an initialized flag for a SqliteManager, and leaves opening
 * to subclasses through openDatabase. init stores the application context and then opens. reopen
 * simply calls openDatabase again, so the subclass decides whether a repeat call does anything.
 * close clears the flag only when it actually closed an open handle.
 */
package app.db.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseSqliteManager implements SqliteManager {

    protected volatile SQLiteDatabase database;

    protected Context context;

    private volatile boolean initialized = false;

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void reopen() {
        openDatabase();
    }

    @Override
    public synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
            setInitialized(false);
        }
    }

    protected boolean isInitialized() {
        return initialized;
    }

    protected abstract void openDatabase();

    @Override
    public void init(Context context) {
        // The context must be set before openDatabase runs, because subclasses build their open
        // helper from it.
        this.context = context.getApplicationContext();
        openDatabase();
    }

    protected void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    protected interface DbMigration {

        void onCreate(SQLiteDatabase db);

        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
