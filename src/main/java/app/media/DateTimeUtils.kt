/*
 * Formats, parses and converts java.time values, mostly in the default locale and the system time
 * zone. Errors become an empty string, null or zero instead of exceptions. The formatters without
 * a locale argument use the default locale and call the ones that take a locale. getPeriodLabel
 * uses those formatters to build a start and end range with its label. daysBetween and
 * monthsBetween step forward from a start value to list each point in an inclusive range.
 */
package app.media

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateTimeUtils {

    fun formatDateInLocale(date: LocalDate, pattern: String, locale: Locale): String {
        return try {
            // A bad pattern, or a pattern field that the value lacks, makes ofPattern or format
            // throw, and the caller then gets an empty string.
            date.format(DateTimeFormatter.ofPattern(pattern, locale))
        } catch (e: Exception) {
            ""
        }
    }

    fun formatDateTimeInLocale(date: LocalDateTime, pattern: String, locale: Locale): String {
        return try {
            date.format(DateTimeFormatter.ofPattern(pattern, locale))
        } catch (e: Exception) {
            ""
        }
    }

    fun formatDate(date: LocalDate, pattern: String): String {
        val locale = Locale.getDefault()
        return formatDateInLocale(date, pattern, locale)
    }

    fun formatDateTime(time: LocalDateTime, pattern: String): String {
        val locale = Locale.getDefault()
        return formatDateTimeInLocale(time, pattern, locale)
    }

    fun formatTime(time: LocalTime): String {
        val locale = Locale.getDefault()
        return try {
            // Seconds are zero-padded, so 9:05:07 prints as 9:05:07.
            time.format(DateTimeFormatter.ofPattern("H:mm:ss", locale))
        } catch (e: Exception) {
            ""
        }
    }

    fun getZoneOffsetId(): String {
        return try {
            // Gives the offset in force at this instant in the system zone, so the result can
            // change across daylight-saving shifts; a zero offset prints as Z.
            ZoneId.systemDefault().rules.getOffset(Instant.now()).id
        } catch (e: Exception) {
            ""
        }
    }

    fun epochDateTime(): LocalDateTime {
        // Midnight at the start of the epoch day, with no zone attached; getPeriodLabel uses it as
        // the open start of a before-period range.
        return LocalDate.of(1970, 1, 1).atStartOfDay()
    }

    fun daysBetween(startDate: LocalDateTime, endDate: LocalDateTime): ArrayList<LocalDateTime> {
        val dates: ArrayList<LocalDateTime> = ArrayList()

        var tempDate = startDate
        // The end is inclusive and the time of day is kept, so a start at 10:00 on day 1 and an
        // end at 10:00 on day 3 give three entries, but an end at 09:00 on day 3 gives two. A
        // start after the end gives an empty list.
        while (tempDate.isBefore(endDate) || tempDate.isEqual(endDate)) {
            dates.add(tempDate)
            tempDate = tempDate.plusDays(1)
        }
        return dates
    }

    fun monthsBetween(startDate: LocalDateTime, endDate: LocalDateTime): ArrayList<LocalDateTime> {
        val dates: ArrayList<LocalDateTime> = ArrayList()

        var tempDate = startDate
        // plusMonths clamps to the month's last day, so a start on day 31 becomes day 28 or 29 in
        // February and stays on that day in later months.
        while (tempDate.isBefore(endDate) || tempDate.isEqual(endDate)) {
            dates.add(tempDate)
            tempDate = tempDate.plusMonths(1)
        }
        return dates
    }

    fun getPeriodLabel(
        date: LocalDateTime,
        timePeriodType: ScheduleMode,
        periodType: Granularity,
        amount: Int,
        startDatePattern: String,
        endDatePattern: String,
        subtractPeriod: Boolean,
        locale: Locale
    ): Triple<LocalDateTime, LocalDateTime, String> {
        // If the mode is neither NEXT_TIME_PERIOD nor BEFORE_TIME_PERIOD, both ends stay at the
        // current time.
        var startDate = LocalDateTime.now()
        var endDate = LocalDateTime.now()
        if (timePeriodType == ScheduleMode.NEXT_TIME_PERIOD) {
            startDate = date
            endDate = when (periodType) {
                // HOUR makes an empty span that ends where it starts.
                Granularity.HOUR -> date
                Granularity.DAY -> date.plusDays(amount.toLong())
                Granularity.MONTH -> date.plusMonths(amount.toLong())
            }
        } else {
            if (timePeriodType == ScheduleMode.BEFORE_TIME_PERIOD) {
                endDate = date
                // Without subtraction, the range reaches back to epochDateTime.
                startDate = if (subtractPeriod) {
                    when (periodType) {
                        Granularity.HOUR -> date
                        Granularity.DAY -> date.minusDays(amount.toLong())
                        Granularity.MONTH -> date.minusMonths(amount.toLong())
                    }
                } else {
                    epochDateTime()
                }
            }
        }

        // Both labels are formatted before the month adjustments below, so they show the
        // unadjusted range ends rather than the widened month bounds.
        var startDateStr = formatDateTimeInLocale(
            startDate,
            startDatePattern,
            locale
        )
        val endDateStr = formatDateTimeInLocale(
            endDate,
            endDatePattern,
            locale
        )

        if (periodType == Granularity.MONTH) {
            // Only the day moves to 1; the time of day is kept.
            startDate = startDate.withDayOfMonth(1)
        }
        if (periodType == Granularity.MONTH) {
            // For MONTH, the end moves to the last day of its month at the same time of day,
            // unless that month is the current one, where it stops at now. Example: an end at
            // 08:00 on the 10th of a past March becomes 08:00 on March 31.
            endDate = if (endDate.monthValue == LocalDate.now().monthValue && endDate.year == LocalDate.now().year) {
                LocalDateTime.now()
            } else {
                endDate.plusMonths(1).withDayOfMonth(1).minusDays(1)
            }
        }

        // HOUR returns only the start label; DAY and MONTH join the start and end labels with a
        // tilde.
        if (periodType != Granularity.HOUR) {
            startDateStr = "$startDateStr~$endDateStr"
        }
        return Triple(startDate, endDate, startDateStr)
    }

    fun getPeriodLabel(
        time: LocalDateTime,
        timePeriodType: ScheduleMode,
        periodType: Granularity,
        amount: Int,
        startDatePattern: String,
        endDatePattern: String,
        subtractPeriod: Boolean
    ): Triple<LocalDateTime, LocalDateTime, String> {
        val locale = Locale.getDefault()
        return getPeriodLabel(time, timePeriodType, periodType, amount, startDatePattern, endDatePattern, subtractPeriod, locale)
    }

    fun isAfterEpoch(dateTime: LocalDateTime): Boolean {
        // The local time is read in the system zone, so epochDateTime gives false in UTC and in
        // zones east of it, and true in zones west of it.
        return dateTime.atZone(ZoneId.systemDefault()).toEpochSecond() > 0
    }

    fun fromEpochSecond(epochSecond: Long): LocalDateTime? {
        return try {
            // Seconds outside the range that Instant or LocalDateTime supports make the call
            // throw, and null is returned.
            LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), ZoneId.systemDefault())
        } catch (e: Exception) {
            null
        }
    }

    fun parseDateTime(date: String, pattern: String): LocalDateTime? {
        val locale = Locale.getDefault()
        return try {
            // The pattern must yield both a date and a time; a date-only pattern fails to parse,
            // and null is returned.
            LocalDateTime.parse(date, DateTimeFormatter.ofPattern(pattern, locale))
        } catch (e: Exception) {
            null
        }
    }

    fun parseDate(date: String, pattern: String): LocalDate? {
        val locale = Locale.getDefault()
        return try {
            LocalDate.parse(date, DateTimeFormatter.ofPattern(pattern, locale))
        } catch (e: Exception) {
            null
        }
    }

    fun toEpochSecond2(dateTime: LocalDateTime): Long {
        return try {
            // A failure returns 0, the same value as the epoch instant in UTC.
            dateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
        } catch (e: Exception) {
            0
        }
    }
}
