/*
 * Time span read from start_time and end_time JSON keys.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * No defaults here, so both values must be passed when built in code.
 */
data class Duration(
    @SerializedName("start_time")
    val startTime: Long?,
    @SerializedName("end_time")
    val endTime: Long?
) : ApiModel()
