package app.data.health

data class HeightViewModelData(
    override val dataPoints: List<AppDataPoint>,
    override val startTimestamp: Long?,
    override val endTimestamp: Long?,
) : MetricSeries(dataPoints, startTimestamp, endTimestamp) {
    /**
     * Builds a series with no time range; both timestamps are left null.
     */
    constructor(dataPoints: List<AppDataPoint>) : this(
        dataPoints = dataPoints,
        startTimestamp = null,
        endTimestamp = null,
    )
}
