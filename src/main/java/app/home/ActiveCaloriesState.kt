/*
 * Holds the home screen's active-calorie data, which is null until set.
 */
package app.home

import app.data.health.ActiveCaloriesViewModelData

data class HomeActiveCaloriesState(val activeCalories: ActiveCaloriesViewModelData? = null)
