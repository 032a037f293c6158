package app.data.health

/**
 * Passes every field unchanged to MetricSeries; start and end timestamps default to null.
 */
data class BodyFatViewModelData(
    override val dataPoints: List<MetricDataPoint>,
    override val startTimestamp: Long? = null,
    override val endTimestamp: Long? = null
) : MetricSeries(dataPoints = dataPoints, startTimestamp = startTimestamp, endTimestamp = endTimestamp)
