package fitness.googlefit

import app.error.ApiError
import net.dorveza.Redirect
import app.dialog.Settings2

/**
 * View state for Fitness Connection.
 */
data class ConnectGoogleFitViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : Settings2()
