/*
 * Immutable weight-edit screen state that adds a pending result redirect to the shared loading and
 * error fields.
 */
package app.weight.edit

import app.error.ApiError
import net.dorveza.Redirect
import app.dialog.Settings2

data class EditWeightViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null,
) : Settings2(isLoading, exception)
