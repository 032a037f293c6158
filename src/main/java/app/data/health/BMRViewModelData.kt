package app.data.health

data class BMRViewModelData(
    override val dataPoints: List<AppDataPoint>,
    override val startTimestamp: Long? = null,
    override val endTimestamp: Long? = null
) : MetricSeries(dataPoints, startTimestamp, endTimestamp)
