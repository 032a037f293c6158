/*
 * Pairs a register time with a height value as a JSON request body.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class CreateHeightRequest(
    @SerializedName("register_time") val registerTime: Long,
    @SerializedName("value") val value: Float
) : ApiModel()
