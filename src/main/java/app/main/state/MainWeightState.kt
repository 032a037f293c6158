/*
 * Holds an optional weight data point, which is null by default.
 */
package app.main.state

import app.data.health.DataPointViewDataModel

data class MainWeightState(val dataPoint: DataPointViewDataModel? = null)
