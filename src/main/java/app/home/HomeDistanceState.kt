/*
 * Holds the home screen's distance data, which is null until set.
 */
package app.home

import app.data.health.DistanceViewDataModel

data class HomeDistanceState(
    val distance: DistanceViewDataModel? = null
)
