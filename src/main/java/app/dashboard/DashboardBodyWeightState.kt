/*
 * Holds the dashboard body-weight card data, an optional latest reading plus health records, and
 * derives whether anything can be shown and a date label for that reading.
 */
package app.dashboard

import app.data.health.DataPointViewDataModel
import app.data.health.HealthRecord
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

data class DashboardBodyWeightState(
    val latestWeight: DataPointViewDataModel? = null,
    val dataSets: List<HealthRecord> = emptyList(),
) {
    val hasData: Boolean
        get() {
            // True if a latest reading exists or any record holds at least one point; records with
            // only empty point lists give false.
            return latestWeight != null || dataSets.any { it.dataPoints.isNotEmpty() }
        }

    fun formatLatestDate(): String {
        latestWeight?.let { data ->
            val dateTime = try {
                // Timestamp is epoch seconds in the device zone, e.g. 0 in UTC gives "1970/1/1";
                // failures and a null reading give "".
                LocalDateTime.ofInstant(Instant.ofEpochSecond(data.timestamp), ZoneId.systemDefault())
            } catch (e: Exception) {
                return ""
            }
            if (dateTime != null) {
                return try {
                    val formatter = DateTimeFormatter.ofPattern("yyyy/M/d", Locale.getDefault())
                    dateTime.format(formatter)
                } catch (e: Exception) {
                    ""
                }
            }
        }
        return ""
    }
}
