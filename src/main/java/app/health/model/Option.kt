/*
 * Holds max, min and average statistics plus a list of Duration sync times, all nullable.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class Option(
    @SerializedName("max")
    var max: Float?,
    @SerializedName("min")
    var min: Float?,
    @SerializedName("average")
    var average: Float?,
    @SerializedName("sync_times")
    var syncTimes: List<Duration>?
) : ApiModel()
