/*
 * Holds an optional height data point, which is null by default.
 */
package app.main.state

import app.data.health.DataPointViewDataModel

data class MainHeightState(val dataPoint: DataPointViewDataModel? = null)
