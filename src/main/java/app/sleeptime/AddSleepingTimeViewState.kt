package app.sleeptime

import app.error.ApiError
import app.state.ToggleViewState
import net.dorveza.Redirect

/**
 * Loading and exception are passed up to ToggleViewState; redirect stays here.
 */
data class AddSleepingTimeViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
): ToggleViewState(
    isLoading, exception
)
