/*
 * Holds the dish-detail screen's loading flag and error; withLoading returns a copy changing only
 * the flag.
 */
package dishdetail

import app.error.ApiError
import app.dialog.Settings2

data class DishDetailViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
) : Settings2(isLoading, exception) {
    fun withLoading(isLoading: Boolean): DishDetailViewState = copy(isLoading = isLoading)
}
