/*
 * Serializes a sleep start time and a wake-up time, both Long, under the JSON keys
 * start_asleep_time and wake_up_time.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class CreateSleepTimeRequest(
    @SerializedName("start_asleep_time")
    private val startAsleepTime: Long,
    @SerializedName("wake_up_time")
    private val wakeUpTime: Long
) : ApiModel()
