/*
 * Holds optional distance view data, which is null by default.
 */
package app.main.state

import app.data.health.DistanceViewDataModel

data class MainDistanceState(val distance: DistanceViewDataModel? = null)
