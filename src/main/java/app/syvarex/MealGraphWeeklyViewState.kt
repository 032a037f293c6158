/*
 * Loading flag and API error for the weekly graph, passed to Settings2.
 */
package app.syvarex

import app.error.ApiError
import app.dialog.Settings2

data class MealGraphWeeklyViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
