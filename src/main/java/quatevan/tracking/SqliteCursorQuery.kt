/*
 * Runs a read query on one table of the database opened by DatabaseHelper, using
 * SQLiteQueryBuilder, and returns the raw cursor for the caller to read and close.
 */
package quatevan.tracking

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteQueryBuilder

class SqliteCursorQuery : CursorQuery {
    override fun query(
        context: Context, table: String, columns: Array<String>?, selections: Array<String>?,
        selectionArgs: Array<String>?, groupBy: String?, having: String?, orderBy: String?
    ): Cursor {
        val qb = SQLiteQueryBuilder()
        qb.tables = table
        // Each selection goes to the builder's where clause, joined with AND.
        selections?.forEachIndexed { i, s -> qb.appendWhere(if (i == 0) "($s)" else " AND ($s)") }
        // The selection argument is null because the conditions already sit in the builder's where
        // clause; selectionArgs fill its ? placeholders in order, so ["a = ?", "b > ?"] gives (a =
        // ?) AND (b > ?). Null or empty selections add no where clause.
        return qb.query(
            DatabaseHelper(context).readableDatabase,
            columns,
            null,
            selectionArgs,
            groupBy,
            having,
            orderBy
        )
    }
}
