/*
 * Holds a health check type key and its loaded data, both null by default.
 */
package app.healthcheck.typedetail

import app.viewdata.HealthCheckTypeDataViewDataModel

data class HealthCheckTypeDetailDataState(
    val healthCheckType: String? = null,
    val healthCheckTypeData: HealthCheckTypeDataViewDataModel? = null,
)
