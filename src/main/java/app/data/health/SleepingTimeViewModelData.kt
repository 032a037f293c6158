package app.data.health

/**
 * Has no shorter constructor, so callers must pass both timestamps, even if null.
 */
data class SleepingTimeViewModelData(
    override val dataPoints: List<AppDataPoint>,
    override val startTimestamp: Long?,
    override val endTimestamp: Long?,
) : MetricSeries(dataPoints, startTimestamp, endTimestamp)
