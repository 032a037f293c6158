/*
 * Converts milliseconds into a GmtDate by reading fields from a GMT Calendar in the root locale. A
 * null receiver leaves the fresh Calendar at the current time. The private helpers keep the
 * weekday index non-negative and add the zone and DST offsets to the timestamp.
 */
package app.gmtdate

import io.ktor.util.date.Month as Month2
import io.ktor.util.date.WeekDay as DayOfWeek2

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDates {

    val gmtZone: TimeZone = TimeZone.getTimeZone("GMT")

    fun Long?.toGmtDate(): GmtDate {
        val calendar = Calendar.getInstance(gmtZone, Locale.ROOT).apply {
            if (this@toGmtDate != null) {
                timeInMillis = this@toGmtDate
            }
        }
        // In the GMT zone both offsets are 0, so timestamp equals the calendar's milliseconds.
        val timestamp = calendar.timeInMillis + calendar.offset
        val dayOfWeek = calendar.dayOfWeek

        return GmtDate(
            seconds = calendar[Calendar.SECOND],
            minutes = calendar[Calendar.MINUTE],
            hours = calendar[Calendar.HOUR_OF_DAY],
            // Calendar counts Sunday as 1; shift so that Monday becomes index 0
            dayOfWeek = DayOfWeek2.entries.toTypedArray()[mod(dayOfWeek - 2, 7)],
            dayOfMonth = calendar[Calendar.DAY_OF_MONTH],
            dayOfYear = calendar[Calendar.DAY_OF_YEAR],
            month = Month2.entries.toTypedArray()[calendar[Calendar.MONTH]],
            year = calendar[Calendar.YEAR],
            timestamp = timestamp
        )
    }

    /**
     * For Sunday, 1 - 2 gives -1; Kotlin's % keeps it at -1, and this step turns it into 6, the
     * last entry.
     */
    private fun mod(a: Int, b: Int): Int = ((a % b) + b) % b

    private val Calendar.offset get() = this[Calendar.ZONE_OFFSET] + this[Calendar.DST_OFFSET]

    private val Calendar.dayOfWeek get() = this[Calendar.DAY_OF_WEEK]
}
