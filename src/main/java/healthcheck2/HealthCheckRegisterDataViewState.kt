/*
 * State for the health check data entry screen: loading flag, API error and optional redirect, all
 * empty by default.
 */
package healthcheck2

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

data class HealthCheckRegisterDataViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null
) : Settings2(isLoading, exception)
