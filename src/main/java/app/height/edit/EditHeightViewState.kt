/*
 * Height edit screen state: loading flag and error passed up to Settings2, plus an optional
 * redirect.
 */
package app.height.edit

import app.dialog.Settings2
import app.error.ApiError
import net.dorveza.Redirect

data class EditHeightViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val redirect: Redirect? = null,
) : Settings2(isLoading, exception)
