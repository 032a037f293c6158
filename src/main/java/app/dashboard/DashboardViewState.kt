/*
 * Dashboard screen state holding only the loading flag and error, forwarded to Settings2.
 */
package app.dashboard

import app.dialog.Settings2
import app.error.ApiError

data class DashboardViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2(isLoading, exception)
