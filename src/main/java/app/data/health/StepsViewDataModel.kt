/*
 * Holds step data points with an optional range; the secondary constructor accepts only an
 * ArrayList and leaves both timestamps null.
 */
package app.data.health

data class StepsViewDataModel(
    val dataPoints: List<AppDataPoint>,
    val startTimestamp: Long?,
    val endTimestamp: Long?,
) : MetricSeries(dataPoints, startTimestamp, endTimestamp) {
    constructor(dataPoints: ArrayList<AppDataPoint>) : this(
        dataPoints = dataPoints,
        startTimestamp = null,
        endTimestamp = null,
    )
}
