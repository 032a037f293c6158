package app.fragments

import app.base.ViewState
import app.error.ApiError

/**
 * Defaults describe an idle state: not loading and no error.
 */
data class DetailWeightViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : ViewState(isLoading, exception)
