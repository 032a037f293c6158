/*
 * Holds the optional health check data, which is null by default.
 */
package renlarex

import app.viewdata.HealthCheckEditData

data class HealthCheckEnterDataState(
    val healthCheckEnterData: HealthCheckEditData? = null,
)
