/*
 * Serializes a Long registration time and a Float height value under the JSON keys register_time
 * and value.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class UpdateHeightRequest(
    @SerializedName("register_time")
    private val registerTime: Long,
    @SerializedName("value")
    private val value: Float
) : ApiModel()
