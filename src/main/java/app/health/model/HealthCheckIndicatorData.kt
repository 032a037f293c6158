/*
 * Holds one dated set of health-check measurements as Gson reads them: each JSON key maps by
 * @SerializedName onto a nullable String property, so numbers stay as the text received and an
 * absent key leaves its property null. equals and hashCode cover all 27 properties, including the
 * created_at and updated_at timestamps, so two records that differ only in a timestamp are
 * unequal. toString prints the same properties in the same order that equals checks them.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class HealthCheckIndicatorData : ApiModel() {

    /**
     * Values are kept as strings and never parsed here, so callers must convert them before any
     * arithmetic or range check, and a blank or non-numeric string passes through unchanged.
     */
    @SerializedName("ast")
    var ast: String? = null

    @SerializedName("alt")
    var alt: String? = null

    @SerializedName("gamma_gtp")
    var gammaGtp: String? = null

    @SerializedName("fasting_blood_sugar")
    var fastingBloodSugar: String? = null

    @SerializedName("hba1c")
    var hba1c: String? = null

    @SerializedName("urine_sugar")
    var urineSugar: String? = null

    @SerializedName("urine_protein")
    var urineProtein: String? = null

    @SerializedName("red_blood_cell_count")
    var redBloodCellCount: String? = null

    @SerializedName("hemoglobin_content")
    var hemoglobinContent: String? = null

    @SerializedName("hematocrit")
    var hematocrit: String? = null

    @SerializedName("serum_creatinine")
    var serumCreatinine: String? = null

    @SerializedName("egfr")
    var egfr: String? = null

    @SerializedName("uric_acid")
    var uricAcid: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    /**
     * id and date come first in equals, hashCode and toString, even though they are declared after
     * the lab values above.
     */
    @SerializedName("id")
    var id: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("height")
    var height: String? = null

    @SerializedName("weight")
    var weight: String? = null

    @SerializedName("waist_circumference")
    var waistCircumference: String? = null

    @SerializedName("bmi")
    var bmi: String? = null

    @SerializedName("blood_pressure_systolic")
    var bloodPressureSystolic: String? = null

    @SerializedName("blood_pressure_diastolic")
    var bloodPressureDiastolic: String? = null

    @SerializedName("neutral_fat")
    var neutralFat: String? = null

    @SerializedName("hdl_cholesterol")
    var hdlCholesterol: String? = null

    @SerializedName("ldl_cholesterol")
    var ldlCholesterol: String? = null

    @SerializedName("non_hdl_cholesterol")
    var nonHdlCholesterol: String? = null

    /**
     * Compares field by field and returns false at the first mismatch, and String equality is
     * exact, so "120" and "120.0" differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthCheckIndicatorData) return false

        // Any property added to hashCode must also be compared here, or two objects that this
        // method calls equal could hash differently.
        if (id != other.id) return false
        if (date != other.date) return false
        if (height != other.height) return false
        if (weight != other.weight) return false
        if (waistCircumference != other.waistCircumference) return false
        if (bmi != other.bmi) return false
        if (bloodPressureSystolic != other.bloodPressureSystolic) return false
        if (bloodPressureDiastolic != other.bloodPressureDiastolic) return false
        if (neutralFat != other.neutralFat) return false
        if (hdlCholesterol != other.hdlCholesterol) return false
        if (ldlCholesterol != other.ldlCholesterol) return false
        if (nonHdlCholesterol != other.nonHdlCholesterol) return false
        if (ast != other.ast) return false
        if (alt != other.alt) return false
        if (gammaGtp != other.gammaGtp) return false
        if (fastingBloodSugar != other.fastingBloodSugar) return false
        if (hba1c != other.hba1c) return false
        if (urineSugar != other.urineSugar) return false
        if (urineProtein != other.urineProtein) return false
        if (redBloodCellCount != other.redBloodCellCount) return false
        if (hemoglobinContent != other.hemoglobinContent) return false
        if (hematocrit != other.hematocrit) return false
        if (serumCreatinine != other.serumCreatinine) return false
        if (egfr != other.egfr) return false
        if (uricAcid != other.uricAcid) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Folds the 27 properties with factor 31 in Int arithmetic, where overflow wraps silently, and
     * each null property adds 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        // For example, with only id = "a" set, result starts at 97 and is then multiplied by 31
        // once for each of the 26 later null fields, wrapping within Int range.
        var result = id.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + waistCircumference.hashCode()
        result = 31 * result + bmi.hashCode()
        result = 31 * result + bloodPressureSystolic.hashCode()
        result = 31 * result + bloodPressureDiastolic.hashCode()
        result = 31 * result + neutralFat.hashCode()
        result = 31 * result + hdlCholesterol.hashCode()
        result = 31 * result + ldlCholesterol.hashCode()
        result = 31 * result + nonHdlCholesterol.hashCode()
        result = 31 * result + ast.hashCode()
        result = 31 * result + alt.hashCode()
        result = 31 * result + gammaGtp.hashCode()
        result = 31 * result + fastingBloodSugar.hashCode()
        result = 31 * result + hba1c.hashCode()
        result = 31 * result + urineSugar.hashCode()
        result = 31 * result + urineProtein.hashCode()
        result = 31 * result + redBloodCellCount.hashCode()
        result = 31 * result + hemoglobinContent.hashCode()
        result = 31 * result + hematocrit.hashCode()
        result = 31 * result + serumCreatinine.hashCode()
        result = 31 * result + egfr.hashCode()
        result = 31 * result + uricAcid.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    /**
     * Prints every property, showing null ones as "null", in the same order that equals checks
     * them.
     */
    override fun toString(): String =
        "HealthCheckIndicatorData(id=$id, date=$date, height=$height, weight=$weight" +
            ", waistCircumference=$waistCircumference, bmi=$bmi, bloodPressureSystolic=$bloodPressureSystolic" +
            ", bloodPressureDiastolic=$bloodPressureDiastolic, neutralFat=$neutralFat" +
            ", hdlCholesterol=$hdlCholesterol, ldlCholesterol=$ldlCholesterol" +
            ", nonHdlCholesterol=$nonHdlCholesterol, ast=$ast, alt=$alt" +
            ", gammaGtp=$gammaGtp, fastingBloodSugar=$fastingBloodSugar, hba1c=$hba1c" +
            ", urineSugar=$urineSugar, urineProtein=$urineProtein, redBloodCellCount=$redBloodCellCount" +
            ", hemoglobinContent=$hemoglobinContent, hematocrit=$hematocrit" +
            ", serumCreatinine=$serumCreatinine, egfr=$egfr, uricAcid=$uricAcid" +
            ", createdAt=$createdAt, updatedAt=$updatedAt)"
}
