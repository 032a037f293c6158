package healthcheck

import app.error.ApiError
import net.dorveza.Redirect
import app.dialog.BaseViewState

/**
 * ViewState of the health check data top screen
 */
data class HealthCheckDataTopViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : BaseViewState(isLoading, exception)
