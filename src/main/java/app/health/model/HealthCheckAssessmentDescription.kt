/*
 * Text for one health check assessment: its assessment code, label and description, all nullable
 * strings.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class HealthCheckAssessmentDescription(
    @SerializedName("assessment")
    var assessment: String? = null,

    @SerializedName("label")
    var label: String? = null,

    @SerializedName("description")
    var description: String? = null
) : ApiModel()
