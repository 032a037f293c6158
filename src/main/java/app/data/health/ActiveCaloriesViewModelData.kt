package app.data.health

data class ActiveCaloriesViewModelData(
    val dataPoints: List<AppDataPoint> = listOf(),
    val calories: CaloriesViewModelData? = null,
    val bmr: BMRViewModelData? = null
) : MetricSeries(dataPoints.ifEmpty { emptyList() }, null, null) {

    // Total calories minus the basal share for the part of the day that has elapsed.
    override fun sum(): Float {
        calories ?: return super.sum()
        bmr ?: return super.sum()
        if (dataPoints.isEmpty()) return 0f
        // An end at midnight counts as a full day of 86400 s; at 12:00 it is 43200 s, so half of
        // bmr.lastValue is subtracted. With no end time, nothing is subtracted.
        val currentTime = endDateTime?.toLocalTime()?.toSecondOfDay()
            ?.let { if (it == 0) 24 * 60 * 60 else it } ?: 0
        val activeCalories = calories.sum() - bmr.lastValue * currentTime / (24 * 60 * 60)
        return if (activeCalories > 0f) activeCalories else 0f
    }
}
