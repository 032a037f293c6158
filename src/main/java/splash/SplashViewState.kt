/*
 * Holds the splash screen's loading flag, error and pending redirect, all unset by default.
 */
package splash

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

data class SplashViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null,
) : Settings2()
