/*
 * Pairs a date list with data points; the single-list constructor leaves the points empty.
 */
package app.chart

import app.data.health.AppDataPoint
import java.time.LocalDate

data class HeartRateParamsByDay (
    val listDate: List<LocalDate>,
    val appDataPoints: List<AppDataPoint> = emptyList()
) {
    constructor(listDate: ArrayList<LocalDate>) : this(listDate, emptyList())
}
