/*
 * Holds a data type, current and previous assessments and a value, all as nullable strings.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class HealthCheckTypeDetailDataViewDataModel(val dataType: String?, val currentAssessment: String?, val previousAssessment: String?, val value: String?) : BaseViewDataModel()
