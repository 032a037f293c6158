/*
 * Holds the meal screen's loading flag and API error, both idle by default.
 */
package app.meal

import app.dialog.Settings2
import app.error.ApiError

data class MealViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2()
