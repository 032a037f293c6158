/*
 * Help screen state: a loading flag and an optional ApiError, both forwarded to Settings2.
 */
package ui.help

import app.dialog.Settings2
import app.error.ApiError

data class HelpViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
