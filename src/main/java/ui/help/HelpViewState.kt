package ui.help

import app.dialog.Settings2
import app.error.ApiError

/**
 * The base takes exception first and isLoading second, the reverse of the field order.
 */
data class HelpViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(exception, isLoading)
