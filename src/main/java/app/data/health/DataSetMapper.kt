package app.data.health

import app.health.model.AppDataPoint
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * Groups the points of one data type into the periods a detail screen shows.
 */
class DataSetMapper(private val dataPointMapper: DataPointMapper) {

    /**
     * Makes [interval] records of one [unit] ("hour", "day", "week" or "month") each, counted back
     * from the one holding [endTime], newest first, in the device zone. A week is the seven days
     * ending on a record's last day. Each point goes to the record holding its timestamp; points
     * outside every record are dropped, and a record may hold none. Every record gets
     * [dataSetField] as its data type. [startTime] is where the query began (a screen may start it
     * earlier than its first record), so the records are counted from [endTime] alone. Any other
     * unit gives no records.
     */
    fun map(
        datasets: List<AppDataPoint>,
        dataSetField: String,
        startTime: Long,
        endTime: Long,
        interval: Int,
        unit: String,
    ): List<HealthRecord> {
        val zone = ZoneId.systemDefault()
        val end = LocalDateTime.ofInstant(Instant.ofEpochSecond(endTime), zone)
        val points = datasets.map { dataPointMapper.map(it) }
        return (0 until interval).map { index ->
            val (from, next) = when (unit) {
                "hour" -> end.truncatedTo(ChronoUnit.HOURS).minusHours(index.toLong())
                    .let { it to it.plusHours(1) }
                "day" -> end.truncatedTo(ChronoUnit.DAYS).minusDays(index.toLong())
                    .let { it to it.plusDays(1) }
                "week" -> end.truncatedTo(ChronoUnit.DAYS).minusWeeks(index.toLong())
                    .let { it.minusDays(6) to it.plusDays(1) }
                "month" -> end.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1)
                    .minusMonths(index.toLong()).let { it to it.plusMonths(1) }
                else -> return emptyList()
            }
            val fromSecond = from.atZone(zone).toEpochSecond()
            val lastSecond = next.atZone(zone).toEpochSecond() - 1
            HealthRecord(
                dataType = dataSetField,
                timePeriodType = unit,
                startTime = fromSecond,
                endTime = lastSecond,
                dataPoints = points.filter { it.timestamp in fromSecond..lastSecond },
            )
        }
    }
}
