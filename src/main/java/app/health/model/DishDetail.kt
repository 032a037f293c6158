/*
 * Holds one dish decoded from JSON: texts, store and menu names, an integer ratio, an image URL
 * and its nutrient rows.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a key absent from the JSON stays null.
 */
data class DishDetail(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("store_name")
    var storeName: String? = null,

    @SerializedName("menu_name")
    var menuName: String? = null,

    @SerializedName("ratio")
    var ratio: Int? = null,

    @SerializedName("image_url")
    var imageUrl: String? = null,

    @SerializedName("nutritions")
    var nutritions: List<DishNutritionItem>? = null
) : ApiModel()
