/*
 * Bundles a list of data points with optional, null-defaulted start and end timestamps and passes
 * them to MetricSeries.
 */
package app.data.health

data class BloodPressureViewModelData(
    val dataPoints: List<AppDataPoint>,
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null
) : MetricSeries(dataPoints, startTimestamp, endTimestamp)
