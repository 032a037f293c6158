/*
 * Pairs a type string with a list of VitalActivityDaily entries, which is serialized as a JSON
 * array under daily.
 */
package api.request

import base.ApiModel
import app.health.model.VitalActivityDaily
import com.google.gson.annotations.SerializedName

data class VitalActivityRequest(
    @SerializedName("type")
    private val type: String,
    @SerializedName("daily")
    private val daily: List<VitalActivityDaily>
) : ApiModel()
