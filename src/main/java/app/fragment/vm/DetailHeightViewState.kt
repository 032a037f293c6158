package app.fragment.vm

import app.error.ApiError
import app.dialog.Settings2

/**
 * Both fields go to BaseViewState; exception stays null unless a load fails.
 */
data class DetailHeightViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
