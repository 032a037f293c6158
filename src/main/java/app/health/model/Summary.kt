/*
 * Meal nutrient summary: calorie, protein, lipid, carbohydrate and salt amount.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * Each nutrient is a nested MealSummaryItem and stays null when its JSON key is missing.
 */
data class Summary(
    @SerializedName("calorie")
    var calorie: MealSummaryItem? = null,

    @SerializedName("protein")
    var protein: MealSummaryItem? = null,

    @SerializedName("lipid")
    var lipid: MealSummaryItem? = null,

    @SerializedName("carbohydrate")
    var carbohydrate: MealSummaryItem? = null,

    @SerializedName("salt_amount")
    var saltAmount: MealSummaryItem? = null
) : ApiModel()
