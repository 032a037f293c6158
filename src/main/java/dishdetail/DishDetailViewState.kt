package dishdetail

import app.error.ApiError
import app.dialog.Settings2

/**
 * Defaults give the idle state: not loading and no error.
 */
data class DishDetailViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
) : Settings2(isLoading, exception)
