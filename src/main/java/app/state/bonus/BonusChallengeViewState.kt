package app.state.bonus

import app.dialog.Settings2
import app.error.ApiError

/**
 * UI state of the bonus challenge screen.
 *
 * isLoading  — whether the bonus challenge is being loaded.
 * exception  — set after a failed bonus-challenge load.
 */
data class BonusChallengeViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
