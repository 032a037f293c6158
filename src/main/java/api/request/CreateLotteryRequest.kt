/*
 * Wraps a single, nullable user mission id as a JSON request body.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class CreateLotteryRequest(
    @SerializedName("user_mission_id") val userMissionId: String?,
) : ApiModel()
