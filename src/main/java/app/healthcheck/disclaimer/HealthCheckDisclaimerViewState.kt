/*
 * Holds the disclaimer screen's state; Settings2 receives the loading and error values, and
 * redirect holds pending navigation.
 */
package app.healthcheck.disclaimer

import app.error.ApiError
import app.dialog.Settings2
import net.dorveza.Redirect

data class HealthCheckDisclaimerViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null,
    val registerUseHealthCheckFlag: Boolean = true
) :
    Settings2(isLoading, exception)
