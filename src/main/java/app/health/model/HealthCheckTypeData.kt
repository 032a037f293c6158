package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * Data class to hold health check data.
 */
data class HealthCheckTypeData(
    val type: String,
    @SerializedName("current_overall_assessment")
    val currentOverallAssessment: String?,
    @SerializedName("previous_overall_assessment")
    val previousOverallAssessment: String?,
    @SerializedName("data")
    val data: List<HealthCheckTypeDetailData>?
) : ApiModel()
