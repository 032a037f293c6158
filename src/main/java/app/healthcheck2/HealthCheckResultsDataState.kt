package app.healthcheck2

import app.viewdata.HealthCheckRecentDataViewDataModel

data class HealthCheckResultsDataState(
    val healthCheckResults: HealthCheckRecentDataViewDataModel? = null
) {
    /**
     * Checks if the health check data is complete.
     * Complete means there is a current assessment but no previous assessment.
     */
    fun isComplete(): Boolean {
        // A null result yields false, and short-circuiting allows the unsafe second read.
        return healthCheckResults?.currentAssessment != null &&
            healthCheckResults.previousAssessment == null
    }
}
