package app.data.health

import app.dialog.BaseViewDataModel

/**
 * One period (hour, day, week or month) of a detail screen and the points of one data type
 * recorded in it, made by [DataSetMapper]. Times are epoch seconds; [endTime] is the last second
 * of the period.
 */
data class HealthRecord(
    val dataType: String,
    val timePeriodType: String,
    val startTime: Long,
    val endTime: Long,
    val dataPoints: List<DataPointViewDataModel>,
) : BaseViewDataModel() {

    /**
     * The point recorded last in the period, or null when the period holds none.
     */
    fun getLatestPoint(): DataPointViewDataModel? = dataPoints.maxByOrNull { it.timestamp }

    /**
     * One point for the whole period: FIELD_SUM and FIELD_AVERAGE of the points' FIELD_DURATION
     * (seconds of sleep, minutes of movement). A period with no duration has neither field.
     */
    fun getAggregatePoint(): DataPointViewDataModel {
        val durations = dataPoints.filter { it.hasField("FIELD_DURATION") }
            .map { DataPointViewDataModel.getLongField(it, "FIELD_DURATION") }
        val values = if (durations.isEmpty()) {
            emptyMap()
        } else {
            val sum = durations.sum()
            mapOf("FIELD_SUM" to sum, "FIELD_AVERAGE" to sum / durations.size)
        }
        // An aggregate has no single source, so it carries an empty one.
        return DataPointViewDataModel("", dataType, values, endTime, startTime, endTime, DataSource("", false))
    }
}
