/*
 * Immutable screen state holding a loading flag and an optional ApiError, both of which are also
 * passed up to Settings2.
 */
package app.ui.weight

import app.dialog.Settings2
import app.error.ApiError

data class DailyDetailWeightViewState(override val isLoading: Boolean = false, override val exception: ApiError? = null) : Settings2(isLoading, exception) {
    fun withLoading(isLoading: Boolean): DailyDetailWeightViewState {
        return copy(isLoading = isLoading)
    }
}
