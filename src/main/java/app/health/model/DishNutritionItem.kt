/*
 * One nutrient row of a dish: label, attribute, numeric value with its unit, plus current and
 * target figures.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class DishNutritionItem(
    @SerializedName("label")
    var label: String? = null,

    @SerializedName("attribute")
    var attribute: String? = null,

    @SerializedName("value")
    var value: Double? = null,

    @SerializedName("unit")
    var unit: String? = null,

    @SerializedName("current")
    private var current: Float? = null,

    @SerializedName("target")
    private var target: Float? = null
) : ApiModel()
