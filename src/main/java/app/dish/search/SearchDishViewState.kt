package app.dish.search

import app.error.ApiError
import app.dialog.Settings2

/**
 * Loading and error state of the dish search.
 */
data class SearchDishViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(
    isLoading,
    exception
)
