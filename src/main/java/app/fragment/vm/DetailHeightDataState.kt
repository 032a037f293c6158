/*
 * Immutable holder of health records; empty by default, replaced through copy.
 */
package app.fragment.vm

import app.data.health.HealthRecord

data class DetailHeightDataState(
    val dataSets: List<HealthRecord> = listOf()
)
