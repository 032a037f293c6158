/*
 * Immutable holder of one optional HealthRecord, null by default.
 */
package app.main.state

import app.data.health.HealthRecord

data class MainActivityDurationState(
    val dataSet: HealthRecord? = null
)
