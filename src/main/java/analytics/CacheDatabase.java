/*
 * Abstract SQLite helper that doubles as a string event buffer, opening the named database at
 * schema version 1.
 */
package analytics;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class CacheDatabase extends SQLiteOpenHelper implements EventBuffer<String> {

    public static final int DB_VERSION = 0;

    public CacheDatabase(Context context, String dbName) {
        super(context, dbName, null, 1);
    }
}
