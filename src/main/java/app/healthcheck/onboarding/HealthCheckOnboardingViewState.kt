package app.healthcheck.onboarding

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

data class HealthCheckOnboardingViewState(
    val isLoading: Boolean = false,
    val exception: ApiError? = null,

    val redirect: Redirect? = null

) : Settings2(isLoading, exception) {
    /**
     * These overrides expose the state's error and loading flag to Settings2.
     */
    override val callback: ApiError?
        get() = exception

    override val enabled: Boolean
        get() = isLoading
}
