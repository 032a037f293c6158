/*
 * Holds the latest health-check entry: its id and date strings plus the current and previous
 * Assessment objects parsed by Gson. Equality and hashing delegate to each field, so the two
 * assessments are compared through Assessment's own equals and hashCode.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class HealthCheckRecentData : ApiModel() {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("date")
    var date: String? = null
    @SerializedName("current_assessment")
    var currentAssessment: Assessment? = null
    @SerializedName("previous_assessment")
    var previousAssessment: Assessment? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthCheckRecentData) return false

        if (id != other.id) return false
        if (date != other.date) return false
        if (currentAssessment != other.currentAssessment) return false
        if (previousAssessment != other.previousAssessment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + date.hashCode()
        // A missing assessment hashes as 0, and otherwise the value comes from
        // Assessment.hashCode, which must agree with Assessment.equals for this class to behave in
        // sets and maps.
        result = 31 * result + currentAssessment.hashCode()
        result = 31 * result + previousAssessment.hashCode()
        return result
    }

    override fun toString(): String =
        "HealthCheckRecentData(id=$id, date=$date, currentAssessment=$currentAssessment, previousAssessment=" +
            "$previousAssessment)"
}
