package analytics

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

/**
 * The event payloads waiting for delivery, oldest first, kept in the SQLite database [dbName].
 */
class EventPayloadQueue(context: Context, dbName: String) : CacheDatabase(context, dbName) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT, payload TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    @Synchronized
    override fun add(item: String) {
        writableDatabase.insert("events", null, ContentValues().apply { put("payload", item) })
    }

    @Synchronized
    override fun size(): Int =
        readableDatabase.rawQuery("SELECT COUNT(*) FROM events", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /** Deletes the [count] oldest payloads; false when nothing was deleted. */
    @Synchronized
    override fun drop(count: Int): Boolean =
        writableDatabase.delete(
            "events", "id IN (SELECT id FROM events ORDER BY id LIMIT ?)", arrayOf(count.toString())
        ) > 0

    /** All queued payloads, oldest first; they stay queued until [drop]. */
    @Synchronized
    override fun take(): ArrayList<String> {
        val payloads = ArrayList<String>()
        readableDatabase.rawQuery("SELECT payload FROM events ORDER BY id", null).use {
            while (it.moveToNext()) payloads.add(it.getString(0))
        }
        return payloads
    }

    @Synchronized
    override fun clear() {
        writableDatabase.delete("events", null, null)
    }
}
