/*
 * Wraps an optional graph view model, which is null unless given.
 */
package healthcheck.indicatordetail

import app.viewdata.HealthCheckGraphViewDataModel

data class HealthCheckGraphDataState(
    val healthCheckGraph: HealthCheckGraphViewDataModel? = null
)
