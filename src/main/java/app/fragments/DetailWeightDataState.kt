/*
 * Holds the health records to chart, with an empty list by default.
 */
package app.fragments

import app.data.health.HealthRecord

data class DetailWeightDataState(
    val dataSets: List<HealthRecord> = emptyList()
) {
}
