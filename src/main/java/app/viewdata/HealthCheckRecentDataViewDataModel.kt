package app.viewdata

import app.dialog.BaseViewDataModel

/**
 * View data model for health check recent data view.
 */
data class HealthCheckRecentDataViewDataModel(
    val id: String?, val date: String?,
    val currentAssessment: HealthCheckAssessmentViewDataModel?,
    val previousAssessment: HealthCheckAssessmentViewDataModel?
) : BaseViewDataModel()
