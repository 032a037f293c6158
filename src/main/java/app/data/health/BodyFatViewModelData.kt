/*
 * Pairs a data point list with optional time bounds and hands them to MetricSeries.
 */
package app.data.health

data class BodyFatViewModelData(
    val dataPoints: List<AppDataPoint>,
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null
) : MetricSeries(dataPoints, startTimestamp, endTimestamp)
