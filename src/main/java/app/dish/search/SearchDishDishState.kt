/*
 * Immutable snapshot of the dish search screen. Both dish lists are nullable, while the selected
 * list defaults to empty.
 */
package app.dish.search

import app.viewdata.DishViewDataModel

data class SearchDishDishState(
    val currentSelectedDishes: List<DishViewDataModel> = listOf(),
    val expanded: Boolean = false,
    val recentlyDishes: List<DishViewDataModel>? = null,
    val searchDishes: List<DishViewDataModel>? = null,
    val keyword: String = "",
    val isSearching: Boolean = false,
)
