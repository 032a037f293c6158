/*
 * Wraps the loaded meal view data; the default null means no meal.
 */
package app.meal

import app.viewdata.MealViewDataModel

data class MealState(
    val meal: MealViewDataModel? = null
)
