/*
 * Loading flag and optional API error for the Google Fit settings screen.
 */
package app.googlefit

import app.dialog.Settings2
import app.error.ApiError

data class GoogleFitSettingViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
