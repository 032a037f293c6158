/*
 * Wraps the optional top-screen view data and answers questions about its recent health-check
 * record. Each check returns false when the data or the record is missing.
 */
package healthcheck

import app.viewdata.HealthCheckDataTopViewDataModel

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

data class HealthCheckDataTopDataState(
    val healthCheckDataTop: HealthCheckDataTopViewDataModel? = null
) {
    fun hasAssessment(): Boolean {
        return healthCheckDataTop?.healthCheckRecentData?.currentAssessment != null
    }

    // True when the recorded date lies at least one year in the past
    fun isDateWithinOneYear(): Boolean {
        val date = healthCheckDataTop?.healthCheckRecentData?.date ?: return false
        // A date that is not in yyyy-MM-dd form fails to parse and becomes null, so the method
        // returns false.
        val dateTakenTimestamp = try {
            LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))
        } catch (e: Exception) {
            null
        }
        dateTakenTimestamp?.run {
            // A date exactly one year before today gives true; a date one day later gives false.
            return !isAfter(LocalDate.now().minusYears(1))
        }
        return false
    }

    /**
     * True only when there is a current assessment and no previous one.
     */
    fun hasAssessmentWithoutNote(): Boolean {
        val data = healthCheckDataTop?.healthCheckRecentData ?: return false
        return (data.currentAssessment != null && data.previousAssessment == null)
    }
}
