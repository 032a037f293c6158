/*
 * Lottery draw result with status, message and point_info strings, all nullable; point info
 * arrives as text, not a number.
 */
package api.response

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class DrawLotteryResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("point_info")
    val pointInfo: String? = null
) : ApiModel()
