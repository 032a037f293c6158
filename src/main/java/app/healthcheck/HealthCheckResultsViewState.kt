/*
 * Screen state that passes isLoading and exception to Settings2 and adds an optional redirect;
 * every field defaults to empty.
 */
package app.healthcheck

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

data class HealthCheckResultsViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null,
) : Settings2(isLoading, exception)
