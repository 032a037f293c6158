/*
 * Basal series passing points and null-default bounds to MetricSeries.
 */
package app.data.health

data class BMRViewModelData(
    val dataPoints: List<AppDataPoint>,
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null
) : MetricSeries(dataPoints, startTimestamp, endTimestamp)
