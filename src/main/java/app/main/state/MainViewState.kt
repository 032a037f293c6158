/*
 * A view state with a loading flag and an optional API error, both forwarded to Settings2.
 */
package app.main.state

import app.dialog.Settings2
import app.error.ApiError

data class MainViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
): Settings2(isLoading, exception)
