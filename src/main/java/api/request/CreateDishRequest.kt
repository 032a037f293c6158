/*
 * Describes the JSON body for one dish, with Gson's SerializedName mapping each camelCase property
 * to a snake_case key. CreateMealRequest carries a list of these under "dishes". Because it is a
 * data class, two requests with equal fields compare equal and can be copied with changes.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * The ratio and every nutrient value are typed String rather than numeric, so Gson writes them as
 * JSON strings, and any number formatting must happen before construction. Only uploadId and
 * imageUrl are nullable, so every other field must be supplied.
 */
data class CreateDishRequest(
    @SerializedName("id") val id: String,
    @SerializedName("calomeal_id") val calomealId: String,
    @SerializedName("upload_id") val uploadId: String?,
    @SerializedName("menu_name") val menuName: String,
    @SerializedName("store_name") val storeName: String,
    @SerializedName("description") val description: String,
    @SerializedName("dish_type") val dishType: String,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("ratio") val ratio: String,
    @SerializedName("calorie") val calorie: String,
    @SerializedName("protein") val protein: String,
    @SerializedName("lipid") val lipid: String,
    @SerializedName("carbohydrate") val carbohydrate: String,
    @SerializedName("salt_amount") val saltAmount: String,
    @SerializedName("vitamin_a") val vitaminA: String,
    @SerializedName("vitamin_d") val vitaminD: String,
    @SerializedName("vitamin_e") val vitaminE: String,
    @SerializedName("vitamin_b1") val vitaminB1: String,
    @SerializedName("vitamin_b2") val vitaminB2: String,
    @SerializedName("vitamin_b6") val vitaminB6: String,
    @SerializedName("vitamin_b12") val vitaminB12: String,
    @SerializedName("vitamin_c") val vitaminC: String,
    @SerializedName("kalium") val kalium: String,
    @SerializedName("calcium") val calcium: String,
    @SerializedName("magnesium") val magnesium: String,
    @SerializedName("iron") val iron: String,
    @SerializedName("phosphorus") val phosphorus: String,
    @SerializedName("zinc") val zinc: String,
    @SerializedName("copper") val copper: String,
    @SerializedName("selenium") val selenium: String,
    @SerializedName("molybdenum") val molybdenum: String,
    @SerializedName("folate") val folate: String
) : ApiModel()
