/*
 * Holds a GMT calendar breakdown of an instant together with its millisecond timestamp. Ordering
 * looks only at timestamp, so two dates with equal timestamps compare as 0. The generated
 * data-class equality still checks every field.
 */
package app.gmtdate

import io.ktor.util.date.Month as Month2
import io.ktor.util.date.WeekDay as DayOfWeek2

data class GmtDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: DayOfWeek2,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month2,
    val year: Int,
    val timestamp: Long,
) : Comparable<GmtDate> {

    override fun compareTo(other: GmtDate): Int = this.timestamp.compareTo(other.timestamp)

    /**
     * The text begins with the label GMTDate, not the class name.
     */
    override fun toString(): String =
        "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, " +
            "dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month, year=$year, timestamp=$timestamp)"

    companion object {

        init {
            // Builds the epoch date once when the class is loaded
            GmtDates.run { 0L.toGmtDate() }
        }
    }
}
