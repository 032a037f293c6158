/*
 * Loading flag and optional API error for the weight detail screen.
 */
package app.fragments

import app.dialog.Settings2
import app.error.ApiError

data class DetailWeightViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
