/*
 * Immutable screen state holding a list of data points, empty by default.
 */
package app.ui.weight

import app.data.health.DataPointViewDataModel

data class DailyDetailWeightDataState(
    val dataPoints: List<DataPointViewDataModel> = emptyList()
)
