/*
 * Contract the DAOs rely on: init first, reopen before each access, and getDatabase may return
 * null.
 */
package app.db.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

public interface SqliteManager {

    @Nullable
    SQLiteDatabase getDatabase();

    void reopen();

    void close();

    void init(Context context);
}
