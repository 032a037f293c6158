/*
 * Groups meal summary items under one nutrient type and formats the sum of their current values.
 */
package app.viewdata

import app.dialog.BaseViewDataModel
import kotlin.math.roundToInt

data class GraphWeeklyMainItemViewDataModel(
    val type: String,
    val nutritions: List<MealSummaryItemViewDataModel>
) : BaseViewDataModel() {
    /**
     * Picks the format by type: with a current sum of 1234.6, calorie rounds to "1,235 kcal",
     * salt_amount shows two decimals and other types show one decimal in grams, and an empty list
     * gives zero.
     */
    fun formatTotal(): String {
        return when (type) {
            "calorie" -> String.format("%,d kcal", nutritions.sumOf { it.current }.roundToInt())
            "salt_amount" -> String.format("%,.2f g", nutritions.sumOf { it.current })
            else -> String.format("%,.1f g", nutritions.sumOf { it.current })
        }
    }
}
