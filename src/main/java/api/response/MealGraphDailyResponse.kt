package api.response

import app.health.model.MealItem
import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * One day's meal graph: nutrients in two groups, the dishes of each meal slot, and age.
 * Each field is null when its key is absent.
 */
data class MealGraphDailyResponse(
    @SerializedName("main_nutritions")
    val mainNutritions: List<MealNutritionsItemResponse>? = null,
    @SerializedName("other_nutritions")
    val otherNutritions: List<MealNutritionsItemResponse>? = null,
    @SerializedName("breakfast")
    val breakfast: List<MealItem>? = null,
    @SerializedName("lunch")
    val lunch: List<MealItem>? = null,
    @SerializedName("dinner")
    val dinner: List<MealItem>? = null,
    @SerializedName("snack")
    val snack: List<MealItem>? = null,
    @SerializedName("age")
    val age: Int? = null
) : ApiModel()
