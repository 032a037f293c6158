/*
 * Carries a data point's fields to the view, with metric values held in an untyped map keyed by
 * field name. The companion helpers each read one entry and coerce it to Float, Int or Long. They
 * return zero when the entry is missing, null or not numeric.
 */
package app.data.health

import app.dialog.BaseViewDataModel

/**
 * DataPointViewDataModel
 * ----------------------
 * View version of [app.health.model.AppDataPoint], created by [DataPointMapper].
 */
data class DataPointViewDataModel(
    val id: String,
    val dataType: String,
    val values: Map<String, Any?>,          // All metric fields
    val timestamp: Long,
    val startTime: Long,
    val endTime: Long,
    val dataSource: DataSource
): BaseViewDataModel() {

    /**
     * True even when the key is present but maps to null.
     */
    fun hasField(field: String): Boolean = values.containsKey(field)

    companion object {
        fun getFloatField(dataPoint: DataPointViewDataModel, fieldName: String): Float {
            val value = dataPoint.values[fieldName]
            return when (value) {
                is Float -> value
                is Double -> value.toFloat()
                is Number -> value.toFloat()
                else -> 0f
            }
        }
        // Always reads the fixed key FIELD_SUM rather than a name the caller passes in.
        fun getSumField(dataPoint: DataPointViewDataModel): Int {
            val value = dataPoint.values["FIELD_SUM"]
            // Fractional numbers are truncated toward zero, so 3.9 gives 3.
            return when (value) {
                is Int -> value
                is Number -> value.toInt()
                else -> 0
            }
        }

        fun getLongField(dataPoint: DataPointViewDataModel, fieldName: String): Long {
            val value = dataPoint.values[fieldName]
            return when (value) {
                is Long -> value
                is Number -> value.toLong()
                else -> 0L
            }
        }
    }

}
