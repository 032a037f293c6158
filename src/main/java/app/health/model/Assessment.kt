/*
 * Carries nullable string results for each section of a health check, each mapped to a snake_case
 * JSON key, plus a flag marking whether this is the current assessment. The flag has no
 * SerializedName, so its JSON name follows Gson's naming for the field itself. Every field is a
 * read-only val, so copyWithCurrent is how the flag changes: it rebuilds the object with all eight
 * section values carried over. equals and hashCode compare all nine fields.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class Assessment (
    val isCurrentAssessment: Boolean?,

    @SerializedName("body_measurement")
    val bodyMeasurement: String?,

    @SerializedName("blood_pressure")
    val bloodPressure: String?,

    @SerializedName("blood_lipid")
    val bloodLipid: String?,

    @SerializedName("liver")
    val liver: String?,

    @SerializedName("blood_sugar")
    val bloodSugar: String?,

    @SerializedName("urinalysis")
    val urinalysis: String?,

    @SerializedName("anemia")
    val anemia: String?,

    @SerializedName("optional_inspection")
    val optionalInspection: String?,

    ) : ApiModel() {

    companion object {
        /** isCurrentAssessment だけを差し替えたコピーを生成する */
        @JvmStatic
        fun copyWithCurrent(assessment: Assessment, isCurrentAssessment: Boolean?): Assessment {
            return Assessment(
                isCurrentAssessment,
                assessment.bodyMeasurement,
                assessment.bloodPressure,
                assessment.bloodLipid,
                assessment.liver,
                assessment.bloodSugar,
                assessment.urinalysis,
                assessment.anemia,
                assessment.optionalInspection
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Assessment) return false

        if (isCurrentAssessment != other.isCurrentAssessment) return false
        if (bodyMeasurement != other.bodyMeasurement) return false
        if (bloodPressure != other.bloodPressure) return false
        if (bloodLipid != other.bloodLipid) return false
        if (liver != other.liver) return false
        if (bloodSugar != other.bloodSugar) return false
        if (urinalysis != other.urinalysis) return false
        if (anemia != other.anemia) return false
        if (optionalInspection != other.optionalInspection) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0 before the running total is multiplied by 31. Equal
        // objects therefore always produce the same hash.
        var result = isCurrentAssessment?.hashCode() ?: 0
        result = 31 * result + (bodyMeasurement?.hashCode() ?: 0)
        result = 31 * result + (bloodPressure?.hashCode() ?: 0)
        result = 31 * result + (bloodLipid?.hashCode() ?: 0)
        result = 31 * result + (liver?.hashCode() ?: 0)
        result = 31 * result + (bloodSugar?.hashCode() ?: 0)
        result = 31 * result + (urinalysis?.hashCode() ?: 0)
        result = 31 * result + (anemia?.hashCode() ?: 0)
        result = 31 * result + (optionalInspection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Assessment(" +
                "isCurrentAssessment=$isCurrentAssessment, " +
                "bodyMeasurement=$bodyMeasurement, " +
                "bloodPressure=$bloodPressure, " +
                "bloodLipid=$bloodLipid, " +
                "liver=$liver, " +
                "bloodSugar=$bloodSugar, " +
                "urinalysis=$urinalysis, " +
                "anemia=$anemia, " +
                "optionalInspection=$optionalInspection" +
                ")"
    }
}
