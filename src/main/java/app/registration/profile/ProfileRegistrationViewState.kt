package app.registration.profile

import app.error.ApiError
import net.dorveza.Redirect
import app.dialog.Settings2

/**
 * copy() re-runs this constructor, so WithLoadingState always receives matching values.
 */
data class ProfileRegistrationViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : Settings2(isLoading, exception)
