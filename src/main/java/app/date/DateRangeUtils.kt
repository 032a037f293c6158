package app.date

import app.media.DateTimeUtils
import java.time.LocalDateTime

object DateRangeUtils {

    /**
     * Epoch second of [startDateTime] for a chart query over [rangeStart]..[rangeEnd]; a range
     * whose start is after its end is refused, naming both ends.
     */
    fun startEpochSecond(
        startDateTime: LocalDateTime,
        startName: String,
        rangeStart: LocalDateTime,
        rangeEnd: LocalDateTime,
        endName: String,
    ): Long {
        require(!rangeStart.isAfter(rangeEnd)) { "$startName $rangeStart is after $endName $rangeEnd" }
        return DateTimeUtils.toEpochSecond2(startDateTime)
    }

    /**
     * Epoch second of the start of the query range startDateTime..endDateTime.
     */
    fun startEpochSecond(startDateTime: LocalDateTime, endDateTime: LocalDateTime): Long =
        startEpochSecond(startDateTime, "startDateTime", startDateTime, endDateTime, "endDateTime")
}
