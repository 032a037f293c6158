/*
 * Gson model for a data-detail reply: HealthIndex lists for values, heights and weights plus one
 * Option object.
 */
package api.response

import base.ApiModel
import app.health.model.HealthIndex
import app.health.model.Option
import com.google.gson.annotations.SerializedName

/**
 * Each list defaults to null, not to an empty list, when its key is absent.
 */
data class GetDataDetailResponse(
    @SerializedName("values")
    val values: List<HealthIndex>? = null,
    @SerializedName("options")
    val options: Option? = null,
    @SerializedName("heights")
    val heights: List<HealthIndex>? = null,
    @SerializedName("weights")
    val weights: List<HealthIndex>? = null
) : ApiModel()
