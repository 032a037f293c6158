package app.syvarex

import api.error.ApiException
import app.dialog.ProgressDialog2

/**
 * Both values default to idle with no error and are passed to ProgressDialog2.
 */
data class MealGraphWeeklyViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiException? = null
) : ProgressDialog2(isLoading, exception)
