/*
 * Wraps an optional assessment description list, which is null unless given.
 */
package healthcheck.indicatordetail

import app.viewdata.HealthCheckAssessmentDescriptionViewDataModel

data class HealthCheckAssessmentDescriptionDataState(
    val healthCheckAssessmentDescription: List<HealthCheckAssessmentDescriptionViewDataModel>? = null
)
