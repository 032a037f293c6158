/*
 * Holds one DataTop summary each for height, weight, bmi and sleep_time, read from keys of those
 * names.
 */
package api.response

import base.ApiModel
import app.health.model.DataTop
import com.google.gson.annotations.SerializedName

/**
 * Any metric missing from the reply stays null.
 */
data class GetDataTopResponse(
    @SerializedName("height")
    val height: DataTop? = null,
    @SerializedName("weight")
    val weight: DataTop? = null,
    @SerializedName("bmi")
    val bmi: DataTop? = null,
    @SerializedName("sleep_time")
    val sleepTime: DataTop? = null
) : ApiModel()
