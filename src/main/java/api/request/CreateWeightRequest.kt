/*
 * Serializes a Long registration time and a Float weight value under the JSON keys register_time
 * and value.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class CreateWeightRequest(
    @SerializedName("register_time")
    private val registerTime: Long,
    @SerializedName("value")
    private val value: Float
) : ApiModel()
