/*
 * Builds a meal request body whose "dishes" array holds nested CreateDishRequest objects
 * serialized by Gson, with skipMeal sent as a string.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class CreateMealRequest(
    @SerializedName("date") val date: String,
    @SerializedName("meal_type") val mealType: String,
    @SerializedName("skip_meal") val skipMeal: String,
    @SerializedName("dishes") val dishes: List<CreateDishRequest>
) : ApiModel()
