package app.data.health

/**
 * Declares all three MetricSeries fields and passes them up unchanged; both bounds default to
 * null.
 */
data class BloodPressureViewModelData(
    override val dataPoints: List<MetricDataPoint>,
    override val startTimestamp: Long? = null,
    override val endTimestamp: Long? = null
) : MetricSeries(dataPoints = dataPoints, startTimestamp = startTimestamp, endTimestamp = endTimestamp)
