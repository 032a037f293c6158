/*
 * Holds the profile edit screen's loading flag, error and optional redirect, passing the first two
 * to Settings2.
 */
package app.fragments2

import app.error.ApiError
import app.dialog.Settings2
import net.dorveza.Redirect

data class ProfileEditViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null,
) : Settings2(
    isLoading,
    exception
)
