/*
 * Scan screen view state that passes its loading flag and optional error to Settings2.
 */
package app.healthcheck.scan

import app.error.ApiError
import app.dialog.Settings2

data class HealthCheckScanViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
