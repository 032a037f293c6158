package app.meal.ui

import app.viewdata.MealGraphDailyViewDataModel

/**
 * Data class representing the state of the meal graph information.
 *
 * @property mealGraphDaily The view data model containing daily nutritional information and meal lists.
 */
data class MealGraphState(
    val mealGraphDaily: MealGraphDailyViewDataModel? = null,
)
