/*
 * Pairs a date-time list with an average and data points; the single-list constructor uses zero
 * and no points.
 */
package app.chart

import app.data.health.AppDataPoint
import java.time.LocalDateTime

data class HeartRateParamsByHour (
    val listDataTime: List<LocalDateTime>,
    val averageByDay: Int = 0,
    val appDataPoints: List<AppDataPoint> = emptyList()
) {
    constructor(listDataTime: ArrayList<LocalDateTime>) : this(listDataTime, 0, emptyList())
}
