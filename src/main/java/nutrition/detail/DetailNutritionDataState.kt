/*
 * Immutable detail-screen state holding the selected dish, null until one is set.
 */
package nutrition.detail

import app.viewdata.DishViewDataModel

data class DetailNutritionDataState(
    val dish: DishViewDataModel? = null
)
