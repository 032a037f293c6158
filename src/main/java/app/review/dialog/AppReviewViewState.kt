/*
 * Holds the dialog's loading flag and API error, both defaulting to none.
 */
package app.review.dialog

import app.error.ApiError
import app.dialog.Settings2

data class AppReviewViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
