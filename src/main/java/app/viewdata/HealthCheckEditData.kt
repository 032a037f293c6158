package app.viewdata

import android.os.Parcelable
import app.dialog.BaseViewDataModel
import kotlinx.parcelize.Parcelize

/**
 * The values of one health-check record as the entry and edit screens show them. The register
 * date is "yyyy/M/d"; the urinalysis results are display text. Each additional item (red blood
 * cell count to uric acid) has a flag next to it, set when the item was left without a value.
 */
@Parcelize
data class HealthCheckEditData(
    val id: String? = null,
    val registerDate: String? = null,
    val height: Float? = null,
    val weight: Float? = null,
    val waistCircumference: Float? = null,
    val bmi: Float? = null,
    val systolicBloodPressure: Int? = null,
    val diastolicBloodPressure: Int? = null,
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
    val redBloodCellCountFlag: Boolean = false,
    val hemoglobinContent: Float? = null,
    val hemoglobinContentFlag: Boolean = false,
    val hematocrit: Float? = null,
    val hematocritFlag: Boolean = false,
    val serumCreatinine: Float? = null,
    val serumCreatinineFlag: Boolean = false,
    val egfr: Float? = null,
    val egfrFlag: Boolean = false,
    val uricAcid: Float? = null,
    val uricAcidFlag: Boolean = false,
    val selectedIndex: Int? = null
) : BaseViewDataModel(), Parcelable
