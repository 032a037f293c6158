/*
 * Holds onboarding screen state: a loading flag and an error passed to Settings2, plus an optional
 * pending redirect.
 */
package app.healthcheck.onboarding

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

data class HealthCheckOnboardingViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,

    val redirect: Redirect? = null

) : Settings2(isLoading, exception)
