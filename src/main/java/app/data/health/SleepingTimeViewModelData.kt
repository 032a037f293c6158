/*
 * Holds sleeping-time data points with a nullable start and end timestamp.
 */
package app.data.health

data class SleepingTimeViewModelData(
    val dataPoints: List<AppDataPoint>,
    val startTimestamp: Long?,
    val endTimestamp: Long?,
) : MetricSeries(dataPoints, startTimestamp, endTimestamp)
