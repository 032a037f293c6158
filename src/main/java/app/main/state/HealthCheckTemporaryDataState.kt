/*
 * Immutable holder for one optional HealthCheckEditData value, null by default.
 */
package app.main.state

import app.viewdata.HealthCheckEditData

data class HealthCheckTemporaryDataState(val healthCheckTemporaryData: HealthCheckEditData? = null)
