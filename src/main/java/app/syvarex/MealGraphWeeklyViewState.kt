package app.syvarex

import app.error.ApiError
import app.dialog.ProgressDialog2

/**
 * Both values default to idle with no error and are passed to ProgressDialog2.
 */
data class MealGraphWeeklyViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : ProgressDialog2(isLoading, exception)
