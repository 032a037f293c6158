package app.viewdata

import app.dialog.BaseViewDataModel
import kotlin.math.roundToInt

/**
 * What the meal top screen shows for one meal slot, derived from its dishes.
 */
data class MealTopDisplayViewDataModel(
    val meals: List<MealItemViewDataModel>
) : BaseViewDataModel() {

    /** True when the slot was recorded as skipped. */
    fun isSkipped(): Boolean = meals.any { it.skipMeal }

    /** A skipped slot lists no dishes. */
    fun hasFlaggedMeal(): Boolean = isSkipped()

    fun hasRecords(): Boolean = meals.isNotEmpty()

    fun totalCalories(): Int = meals.sumOf { it.calorie.toDouble() }.roundToInt()
}
