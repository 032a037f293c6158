/*
 * Formats the time of a sleep record's latest point as epoch seconds in the device zone, or
 * returns an empty string when there is no record or point.
 */
package app.record

import app.data.health.HealthRecord
import app.format.TraceLog
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

data class RecordSleepTimeState(
    val dataSet: HealthRecord? = null,
) {
    fun getFormattedTime() : String {
        val timestamp = dataSet?.getLatestPoint()?.timestamp
        if (timestamp != null) {
            // A failed conversion passes null to formatDateTime rather than letting the exception
            // escape.
            return TraceLog.formatDateTime( try { LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault()) } catch (e: Exception) { null }, false)
        }

        return ""
    }
}
