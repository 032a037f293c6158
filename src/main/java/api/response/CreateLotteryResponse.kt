/*
 * Wraps the status string returned when a lottery is created, null if absent.
 */
package api.response

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class CreateLotteryResponse(
    @SerializedName("status")
    val status: String? = null,
) : ApiModel()
