package app.registration.profile

import app.error.ApiError
import net.dorveza.Redirect
import state.WithLoadingState

/**
 * copy() re-runs this constructor, so WithLoadingState always receives matching values.
 */
data class ProfileRegistrationViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : WithLoadingState(isLoading, exception)
