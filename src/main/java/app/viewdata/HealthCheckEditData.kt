package app.viewdata

import app.dialog.BaseViewDataModel

/**
 * The values of one health-check record as the entry and edit screens show them. The date is
 * "yyyy/M/d"; the urinalysis results are display text. Each additional item (red blood cell
 * count to uric acid) has its own flag next to it.
 */
data class HealthCheckEditData(
    val id: String? = null,
    val date: String? = null,
    val height: Float? = null,
    val weight: Float? = null,
    val waistCircumference: Float? = null,
    val bmi: Float? = null,
    val bloodPressureSystolic: Int? = null,
    val bloodPressureDiastolic: Int? = null,
    val neutralFat: Int? = null,
    val hdlCholesterol: Int? = null,
    val ldlCholesterol: Int? = null,
    val nonHdlCholesterol: Int? = null,
    val ast: Int? = null,
    val alt: Int? = null,
    val gammaGtp: Int? = null,
    val fastingBloodSugar: Int? = null,
    val hba1c: Float? = null,
    val urineSugar: String? = null,
    val urineProtein: String? = null,
    val redBloodCellCount: Int? = null,
    val hasRedBloodCellCountError: Boolean = false,
    val hemoglobinContent: Float? = null,
    val hasHemoglobinContentError: Boolean = false,
    val hematocrit: Float? = null,
    val hasHematocritError: Boolean = false,
    val serumCreatinine: Float? = null,
    val hasSerumCreatinineError: Boolean = false,
    val egfr: Float? = null,
    val hasEgfrError: Boolean = false,
    val uricAcid: Float? = null,
    val hasUricAcidError: Boolean = false
) : BaseViewDataModel()
