package app.data.health

/**
 * Only adds timePeriodType; the points and bounds go straight to MetricSeries.
 */
data class ActivityDurationViewModelData(
    override val dataPoints: List<AppDataPoint>,
    override val startTimestamp: Long?,
    override val endTimestamp: Long?,
    val timePeriodType: String = ""
) : MetricSeries(dataPoints, startTimestamp, endTimestamp)
