/*
 * Holds the dish-picking state for adding a meal: the current selection, the recent and search
 * results, the search keyword and the display flags.
 */
package app.meal.add

import app.viewdata.DishViewDataModel

data class AddMealDishState(
    val currentSelectedDishes: List<DishViewDataModel> = emptyList(),
    val expanded: Boolean = false,
    val recentlyDishes: List<DishViewDataModel>? = null,
    val searchDishes: List<DishViewDataModel>? = null,
    val keyword: String = "",
    val isSearching: Boolean = false,
)
