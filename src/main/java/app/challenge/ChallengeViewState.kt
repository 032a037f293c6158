package app.challenge

import app.dialog.Settings2
import app.error.ApiError

/**
 * Passes isLoading and exception on to Settings2.
 */
data class ChallengeViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(
    isLoading,
    exception
)
