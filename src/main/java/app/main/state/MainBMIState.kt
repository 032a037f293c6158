/*
 * Immutable holder for one optional DataPointViewDataModel, defaulting to null.
 */
package app.main.state

import app.data.health.DataPointViewDataModel

data class MainBMIState(val dataPoint: DataPointViewDataModel? = null)
