/*
 * Health check results screen state: loading and error fields go to Settings2, plus an optional
 * redirect.
 */
package app.healthcheck2

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

data class HealthCheckResultsViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : Settings2(
    isLoading = isLoading,
    exception = exception
)
