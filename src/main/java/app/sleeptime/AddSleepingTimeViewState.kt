package app.sleeptime

import app.error.ApiError
import app.dialog.Settings2
import net.dorveza.Redirect

/**
 * Loading and exception are passed up to Settings2; redirect stays here.
 */
data class AddSleepingTimeViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
): Settings2(
    isLoading, exception
)
