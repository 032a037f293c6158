/*
 * Holds one record whose fields can be filled in different ways: a single value with a register
 * time, or HealthIndex entries for height, weight and values. Every field is nullable.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class DataTop(
    @SerializedName("value")
    var value: Float?,
    @SerializedName("register_time")
    var registerTime: Long?,

    @SerializedName("synced_time")
    var syncedTime: Duration?,

    @SerializedName("height")
    var height: List<HealthIndex>?,

    @SerializedName("weight")
    var weight: HealthIndex?,

    @SerializedName("values")
    var values: List<HealthIndex>?
) : ApiModel()
