package rat

import analytics.AnalyticsLogger
import android.content.Context
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

internal object RatUtils {

    internal val logger = AnalyticsLogger()
    /**
     * Truncates toward zero, so 36 hours gives 1. An end before start gives a negative count.
     */
    internal fun daysBetween(start: Date, end: Date): Long {
        val diffInMillis = end.time - start.time
        return TimeUnit.MILLISECONDS.toDays(diffInMillis)
    }

    internal fun readFileHeader(ctx: Context, fileName: String): ByteArray {
        return ctx.openFileInput(fileName).use {
            // Reads at most 36 bytes. available() is only an estimate, and a short read leaves
            // trailing zeros.
            val length = minOf(it.available(), 36)
            val header = ByteArray(length)
            val rv = it.read(header, 0, length)

            // An empty file gives length 0, so read returns 0 and this throws.
            if (rv == 0) throw IOException("zero bytes read")
            header
        }
    }
}
