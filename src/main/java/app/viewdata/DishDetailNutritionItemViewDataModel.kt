package app.viewdata

import app.dialog.BaseViewDataModel

/**
 * One nutrient of a dish for [servings] percent of a portion.
 */
data class DishDetailNutritionItemViewDataModel(
    val nutritionValue: Double,
    val label: String,
    val attribute: String,
    val unit: String,
    val servings: Int
) : BaseViewDataModel() {

    /** The amount for the servings, formatted with its unit as the dish lists show it. */
    fun formatValue(): String =
        NutritionViewDataModel(nutritionValue, label, attribute, unit, servings.toDouble()).displayValue
}
