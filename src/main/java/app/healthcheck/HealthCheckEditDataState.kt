/*
 * Holds the edit data currently selected for editing; null means nothing is selected.
 */
package app.healthcheck

import app.viewdata.HealthCheckEditData

data class HealthCheckEditDataState(
    val healthCheckEditData: HealthCheckEditData? = null,
)
