/*
 * View state carrying the loading flag and API error, both passed straight to the Settings2 base
 * constructor.
 */
package app.profile.detail

import app.dialog.Settings2
import app.error.ApiError

data class ProfileDetailViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
