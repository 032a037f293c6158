package app.dailydetail.height

import app.error.ApiError
import state.ViewState

/**
 * The defaults mean not loading and no error.
 */
data class DailyDetailHeightViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : ViewState(isLoading, exception)
