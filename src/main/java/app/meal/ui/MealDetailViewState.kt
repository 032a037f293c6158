package app.meal.ui

import app.dialog.Settings2
import app.error.ApiError

/**
 * Data class representing the UI state of the Meal Detail screen.
 *
 * @property isLoading Indicates if the main loading spinner should be visible.
 * @property exception Non-null if an error occurred during data fetching.
 */
data class MealDetailViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
) : Settings2()
