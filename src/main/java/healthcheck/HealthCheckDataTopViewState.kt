package healthcheck

import app.error.ApiError
import net.dorveza.Redirect
import app.dialog.Settings2

/**
 * ViewState of the health check data top screen
 */
data class HealthCheckDataTopViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : Settings2(isLoading, exception)
