/*
 * Carries the "recent_data" object and "list_date" array that Gson reads from a response, compared
 * and hashed by value so that equal payloads match.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class HealthCheckDataTop : ApiModel() {
    @SerializedName("recent_data")
    var recentData: HealthCheckRecentData? = null
    @SerializedName("list_date")
    var listAssessmentDate: List<AssessmentDate>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthCheckDataTop) return false

        if (recentData != other.recentData) return false
        if (listAssessmentDate != other.listAssessmentDate) return false

        return true
    }

    override fun hashCode(): Int {
        // A null recentData hashes to 0 through Kotlin's nullable hashCode, just as the ?: 0 does
        // for the list, so an all-null instance hashes to 0.
        var result = recentData.hashCode()
        result = 31 * result + (listAssessmentDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "HealthCheckDataTop(recentData=$recentData, listAssessmentDate=$listAssessmentDate)"
}
