/*
 * Pairs a current amount with its target for one date, all nullable.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class MealSummaryItem(
    @SerializedName("current")
    var current: Double?,
    @SerializedName("target")
    var target: Double?,
    @SerializedName("date")
    var date: String?
) : ApiModel()
