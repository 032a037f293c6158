/*
 * One measurement: named float values with timestamps, an input flag and an optional source.
 */
package app.data.health

import app.data.health.DataSource
import app.dialog.BaseViewDataModel

data class AppDataPoint(
    val data: Map<String, Float>,
    val timestamp: Long,
    val startTime: Long,
    val endTime: Long,
    val isUserInput: Boolean,
    val dataSource: DataSource?
) : BaseViewDataModel() {

    /**
     * Falls back to default only when the map has no entry for field.
     */
    fun getValueOrDefault(field: String, default: Float): Float = data[field] ?: default
}
