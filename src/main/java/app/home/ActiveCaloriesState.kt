package app.home

import app.data.health.ActiveCaloriesData

/**
 * Defaults to null, so the state can exist before any calories data.
 */
data class HomeActiveCaloriesState(val activeCalories: ActiveCaloriesData? = null)
