/*
 * Uses the same start_asleep_time and wake_up_time fields and keys as CreateSleepTimeRequest, both
 * Long.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class UpdateSleepTimesRequest(
    @SerializedName("start_asleep_time")
    private val startAsleepTime: Long,
    @SerializedName("wake_up_time")
    private val wakeUpTime: Long
) : ApiModel()
