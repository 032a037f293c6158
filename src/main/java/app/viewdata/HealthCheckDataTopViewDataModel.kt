/*
 * Pairs the latest health check data with its list of assessment dates, and either may be null.
 * equals compares both by value, and hashCode counts a null part as 0, so two models with both
 * parts null are equal and hash to 0.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

class HealthCheckDataTopViewDataModel(
    val healthCheckRecentData: HealthCheckRecentDataViewDataModel?,
    val listAssessmentDate: List<HealthCheckAssessmentDateViewDataModel>?
) : BaseViewDataModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthCheckDataTopViewDataModel) return false

        if (healthCheckRecentData != other.healthCheckRecentData) return false
        if (listAssessmentDate != other.listAssessmentDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = healthCheckRecentData?.hashCode() ?: 0
        result = 31 * result + (listAssessmentDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HealthCheckDataTopViewDataModel(healthCheckRecentData=$healthCheckRecentData, listAssessmentDate=$listAssessmentDate)"
    }
}
