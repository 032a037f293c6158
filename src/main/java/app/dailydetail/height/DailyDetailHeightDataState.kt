/*
 * Immutable state with the height data points to show, empty by default.
 */
package app.dailydetail.height

import app.data.health.DataPointViewDataModel

data class DailyDetailHeightDataState(
    val dataPoints: List<DataPointViewDataModel> = listOf()
)
