/*
 * Holds optional active-calories view data, which is null by default.
 */
package app.main.state

import app.data.health.ActiveCaloriesViewModelData

data class MainActiveCaloriesState(val activeCalories: ActiveCaloriesViewModelData? = null)
