/*
 * Carries a nullable id and date string as view data.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class HealthCheckAssessmentDateViewDataModel(
    val id: String?,
    val date: String?
) : BaseViewDataModel()
