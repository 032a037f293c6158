/*
 * Holds distance data points with an optional time range; the one-argument constructor leaves both
 * timestamps null.
 */
package app.data.health

data class DistanceViewDataModel(
    val dataPoints: List<AppDataPoint>,
    val startTimestamp: Long?,
    val endTimestamp: Long?,
) : MetricSeries(dataPoints, startTimestamp, endTimestamp) {
    constructor(dataPoints: List<AppDataPoint>) : this(
        dataPoints = dataPoints,
        startTimestamp = null,
        endTimestamp = null,
    )
}
