package app.challenge

import app.dialog.Settings2
import app.error.ApiError

/**
 * Passes isLoading to the superclass as enabled and exception as callback.
 */
data class ChallengeViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(
    enabled = isLoading,
    callback = exception
)
