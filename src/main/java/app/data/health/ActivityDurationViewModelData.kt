/*
 * Passes duration points and optional bounds to MetricSeries; timePeriodType defaults to empty.
 */
package app.data.health

data class ActivityDurationViewModelData(
    val dataPoints: List<AppDataPoint>,
    val startTimestamp: Long?,
    val endTimestamp: Long?,
    val timePeriodType: String = ""
) : MetricSeries(dataPoints, startTimestamp, endTimestamp)
