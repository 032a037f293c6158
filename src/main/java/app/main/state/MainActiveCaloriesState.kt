package app.main.state

import app.data.health.ActiveCaloriesData

/**
 * The calories value stays null until one is supplied.
 */
data class MainActiveCaloriesState(val activeCalories: ActiveCaloriesData? = null)
