/*
 * View data for one health check type, holding its current and previous overall assessments and
 * nullable detail rows.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class HealthCheckTypeDataViewDataModel(
    val type: String?,
    val currentOverallAssessment: String?,
    val previousOverallAssessment: String?,
    val healthCheckTypeDetailData: List<HealthCheckTypeDetailDataViewDataModel>?
) : BaseViewDataModel()
