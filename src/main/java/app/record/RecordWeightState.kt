/*
 * Formats a weight data point's epoch-second timestamp in the device time zone for display, or
 * returns an empty string when there is no point.
 */
package app.record

import app.data.health.DataPointViewDataModel
import app.format.TraceLog
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

data class RecordWeightState(
    val dataPoint: DataPointViewDataModel? = null,
) {
    fun getFormattedTime() : String {
        if (dataPoint != null) {
            val timestamp = dataPoint.timestamp
            // A failed conversion passes null to formatDateTime rather than letting the exception
            // escape.
            return TraceLog.formatDateTime( try { LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault()) } catch (e: Exception) { null }, false)
        }

        return ""
    }
}
