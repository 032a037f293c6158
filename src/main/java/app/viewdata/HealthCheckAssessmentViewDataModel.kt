/*
 * Holds the status of one health check assessment for each category and maps each status to a
 * drawable icon. Every icon getter looks up its category's status key in getStatusIconPairs, which
 * picks the current or the previous icon set based on isCurrentAssessment.
 */
package app.viewdata

import app.dialog.BaseViewDataModel
import jp.co.valvilio.health.android.R

data class HealthCheckAssessmentViewDataModel(
    val isCurrentAssessment: Boolean?,
    val bodyMeasurement: String?,
    val bloodPressure: String?,
    val bloodLipid: String?,
    val liver: String?,
    val bloodSugar: String?,
    val urinalysis: String?,
    val anemia: String?,
    val optionalInspection: String?
) : BaseViewDataModel() {

    // Status key to icon; the current assessment uses a different icon set than a previous one.
    fun getStatusIconPairs(): List<Pair<String, Int>> {
        // Only an explicit true selects the current set; false or null falls back to the
        // previous-style icons.
        return if (isCurrentAssessment == true) listOf(
            Pair("normal", R.drawable.ic_health_check_status_normal),
            Pair("minor_abnormality", R.drawable.ic_health_check_status_minor_abnormality),
            Pair("re_examination", R.drawable.ic_health_check_status_re_examination),
            Pair("treatment_needed", R.drawable.ic_health_check_status_treatment_needed),
        ) else listOf(
            Pair("normal", R.drawable.ic_health_check_previous_status_normal),
            Pair("minor_abnormality", R.drawable.ic_health_check_previous_status_minor_abnormality),
            Pair("re_examination", R.drawable.ic_health_check_previous_status_re_examination),
            Pair("treatment_needed", R.drawable.ic_health_check_previous_status_treatment_needed),
        )
    }

    /**
     * first throws NoSuchElementException when the status is null or isn't one of the four keys,
     * for example "unknown". Each getter rebuilds the pair list on every call.
     */
    val bodyMeasurementIcon
        get() = getStatusIconPairs().first {
            it.first == bodyMeasurement
        }.second

    val bloodPressureIcon
        get() = getStatusIconPairs().first {
            it.first == bloodPressure
        }.second

    val bloodLipidIcon
        get() = getStatusIconPairs().first {
            it.first == bloodLipid
        }.second

    val liverIcon
        get() = getStatusIconPairs().first {
            it.first == liver
        }.second

    val bloodSugarIcon
        get() = getStatusIconPairs().first {
            it.first == bloodSugar
        }.second

    val urinalysisIcon
        get() = getStatusIconPairs().first {
            it.first == urinalysis
        }.second

    val anemiaIcon
        get() = getStatusIconPairs().first {
            it.first == anemia
        }.second

    val optionalInspectionIcon
        get() = getStatusIconPairs().first {
            it.first == optionalInspection
        }.second
}
