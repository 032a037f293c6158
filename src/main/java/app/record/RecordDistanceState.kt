/*
 * Holds distance data for the record screen, null by default.
 */
package app.record

import app.data.health.DistanceViewDataModel

data class RecordDistanceState(
    val distance: DistanceViewDataModel? = null,
)
