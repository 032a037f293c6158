/*
 * Immutable screen state for health-check data entry: Settings2 receives the loading and error
 * values, and an optional redirect is carried alongside them.
 */
package renlarex

import app.error.ApiError
import net.dorveza.Redirect
import app.dialog.Settings2

data class HealthCheckEnterDataViewState(
    override val isLoading: Boolean = false, // show progress bar
    override val exception: ApiError? = null, // show exception
    val redirect: Redirect? = null
) : Settings2(isLoading, exception)
