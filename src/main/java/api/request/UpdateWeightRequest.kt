/*
 * Uses the same register_time and value layout as CreateWeightRequest, from a Long time and a
 * Float weight.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class UpdateWeightRequest(
    @SerializedName("register_time")
    private val registerTime: Long,
    @SerializedName("value")
    private val value: Float
) : ApiModel()
