package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * Detailed data class to hold health check data.
 */
data class HealthCheckTypeDetailData(

    @SerializedName(value = "type")
    var type: String?,
    @SerializedName(value = "current_assessment")
    var currentAssessment: String?,
    @SerializedName(value = "previous_assessment")
    var previousAssessment: String?,
    @SerializedName(value = "value")
    var value: String?

) : ApiModel()
