package fitness.googlefit

import app.error.ApiError
import net.dorveza.Redirect
import state.ViewState

/**
 * View state for Fitness Connection.
 */
data class ConnectGoogleFitViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : ViewState()
