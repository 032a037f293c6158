/*
 * Screen state holding a loading flag, an optional ApiError and an optional redirect target.
 */
package healthcheck.indicatordetail

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

data class HealthCheckIndicatorDetailViewState(override val isLoading: Boolean = false, override val exception: ApiError? = null, val redirect: Redirect? = null) : Settings2(isLoading, exception)
