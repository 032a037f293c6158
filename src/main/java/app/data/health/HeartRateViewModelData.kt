/*
 * Holds heart-rate data points, an optional range and an aggregate flag, all passed to
 * MetricSeries.
 */
package app.data.health

data class HeartRateViewModelData(
    val dataPoints: List<AppDataPoint>,
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
    val isAggregateData: Boolean = false,
) : MetricSeries(dataPoints, startTimestamp, endTimestamp, isAggregateData)
