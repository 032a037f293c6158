/*
 * Holds active-calories data for the record screen, null by default.
 */
package app.record

import app.data.health.ActiveCaloriesViewModelData

data class RecordActiveCaloriesState(
    val activeCalories: ActiveCaloriesViewModelData? = null,
)
