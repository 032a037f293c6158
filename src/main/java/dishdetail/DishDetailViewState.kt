package dishdetail

import app.error.ApiError
import base.ViewState

/**
 * Defaults give the idle state: not loading and no error.
 */
data class DishDetailViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
) : ViewState<ApiError>(isLoading, exception)
