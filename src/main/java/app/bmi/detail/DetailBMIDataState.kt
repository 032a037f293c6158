/*
 * Holds the mapped BMI records for the chart; empty until a fetch fills it.
 */
package app.bmi.detail

import app.data.health.HealthRecord

data class DetailBMIDataState(
    val dataSets: List<HealthRecord> = emptyList(),
)
