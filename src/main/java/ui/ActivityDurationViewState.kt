/*
 * Carries a loading flag and an optional ApiError, handing both to Settings2's constructor.
 */
package ui

import app.error.ApiError
import app.dialog.Settings2

data class ActivityDurationViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
