/*
 * Carries the type-detail screen's loading flag, API error and an optional redirect, passing the
 * first two to Settings2.
 */
package app.healthcheck.typedetail

import app.error.ApiError
import app.dialog.Settings2
import net.dorveza.Redirect

data class HealthCheckTypeDetailViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null,
) : Settings2(isLoading, exception)
