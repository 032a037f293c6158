/*
 * Immutable holder of the charted health records, empty by default.
 */
package ui

import app.data.health.HealthRecord

data class ActivityDurationDataState(
    val dataSets: List<HealthRecord> = emptyList()
)
