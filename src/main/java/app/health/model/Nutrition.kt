/*
 * One nutrient row of a Dish; value is a String, so any arithmetic needs parsing.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class Nutrition(
    @SerializedName("value")
    var value: String?,
    @SerializedName("label")
    var label: String?,
    @SerializedName("attribute")
    var attribute: String?,
    @SerializedName("unit")
    var unit: String?
) : ApiModel()
