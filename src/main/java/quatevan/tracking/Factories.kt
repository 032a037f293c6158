/*
 * Groups factory functions that pick the concrete implementation behind each tracking interface: a
 * SQLite-backed local store, an error reporter built on ErrorSender, and a query executor running
 * SqliteCursorQuery. Each of these three builds a new object on every call.
 */
package quatevan.tracking

import android.content.Context
import com.valvilio.android.ads.runa.track.Tracker

class Factories {

    class TrackerFactory {
        companion object {
            fun createTracker(context: Context, sdkVersion: String): Tracker {
                // The context and SDK version are passed straight through with nothing added.
                val tracker: Tracker = com.valvilio.android.ads.runa.track.a_2(context, sdkVersion)
                return tracker
            }
        }
    }

    class LocalStoreFactory {
        companion object {
            fun createLocalStore(context: Context): LocalStore {
                return SqliteLocalStore(context)
            }
        }
    }

    class ErrorReporterFactory {
        companion object {
            fun createErrorReporter(): ErrorReporter {
                val errorReporter: ErrorReporter = ErrorReporterImpl(ErrorSender())
                return errorReporter
            }
        }
    }

    class QueryExecutorFactory {
        companion object {
            fun createQueryExecutor(): QueryExecutor {
                val queryExecutor = QueryExecutorImpl(SqliteCursorQuery())
                return queryExecutor
            }
        }
    }
}
