package app.data.health

/**
 * Time range defaults to unset, and the series is non-aggregate unless flagged.
 */
data class HeartRateViewModelData(
    override val dataPoints: List<AppDataPoint>,
    override val startTimestamp: Long? = null,
    override val endTimestamp: Long? = null,
    override val isAggregateData: Boolean = false,
) : MetricSeries(dataPoints, startTimestamp, endTimestamp, isAggregateData)
