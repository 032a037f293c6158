package api.response

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * One nutrient of a meal graph; each field is null when its key is absent.
 */
data class MealNutritionsItemResponse(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("attribute")
    val attribute: String? = null,
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("current")
    val current: Double? = null,
    @SerializedName("target")
    val target: Double? = null
) : ApiModel()
